/*
 * Runs after each living entity dies and passes deaths that happen in a class_3218 level to
 * MobBonusLoot.tryDropMobBonus, which decides whether bonus items drop. register() must be called
 * once for the listener to exist.
 */
package bean.angryblockmod.net.event;

import bean.angryblockmod.net.AngryBlockMod;
import bean.angryblockmod.net.loot.MobBonusLoot;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public final class MobLootEvents {

	private MobLootEvents() {
	}

	public static void register() {
		ServerLivingEntityEvents.AFTER_DEATH.register(MobLootEvents::onAfterDeath);
	}

	private static void onAfterDeath(class_1309 entity, class_1282 damageSource) {
		// Entities whose method_73183() is not a class_3218 are skipped before anything is logged.
		if (!(entity.method_73183() instanceof class_3218 level)) {
			return;
		}
		// Logs every server-side death at info level, before any loot check.
		AngryBlockMod.LOGGER.info("Entity died: {}, checking for structure loot", entity.method_5864().method_5882());
		MobBonusLoot.tryDropMobBonus(level, entity, damageSource);
	}

}
