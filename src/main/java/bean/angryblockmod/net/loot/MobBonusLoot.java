/*
 * Drops extra items at a dead mob's position. The drops come from a fixed list of template stacks.
 * tryDropMobBonus applies the config gates in order: the enabled flag, the player-kill-only flag,
 * then a chance roll. After that it draws a number of table rolls and picks one template per roll
 * with a random count. spawnStack turns each result into a class_1542 with a small random push.
 */
package bean.angryblockmod.net.loot;

import bean.angryblockmod.net.AngryBlockMod;
import bean.angryblockmod.net.config.AngryBlockConfig;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

public final class MobBonusLoot {

	/**
	 * Templates picked at random, one per roll; each listed count is replaced by the count
	 * computed in tryDropMobBonus.
	 */
	private static final List<class_1799> POSSIBLE_DROPS = List.of(
		new class_1799(class_1802.field_8477, 1),
		new class_1799(class_1802.field_8687, 1),
		new class_1799(class_1802.field_8695, 2),
		new class_1799(class_1802.field_8620, 3),
		new class_1799(class_1802.field_22020, 1),
		new class_1799(class_1802.field_8634, 2),
		new class_1799(class_1802.field_8894, 2),
		new class_1799(class_1802.field_8070, 1),
		new class_1799(class_1802.field_8815, 1),
		new class_1799(class_1802.field_8288, 1),
		new class_1799(class_1802.field_8367, 1),
		new class_1799(class_1802.field_8137, 1),
		new class_1799(class_1802.field_8833, 1),
		new class_1799(class_1802.field_8840, 1)
	);

	private MobBonusLoot() {
	}

	private static void spawnStack(class_3218 level, class_1309 entity, class_1799 stack) {
		// Returns without spawning anything when stack.method_7960() is true.
		if (stack.method_7960()) {
			return;
		}
		class_1542 itemEntity = new class_1542(
			level,
			entity.method_23317(),
			entity.method_23318(),
			entity.method_23321(),
			stack
		);
		// The first and third components are (draw - 0.5) * 0.08, so about ±0.04 for draws in [0,
		// 1). The second is a fixed 0.2.
		itemEntity.method_18800(
			(level.field_9229.method_43058() - 0.5) * 0.08,
			0.2,
			(level.field_9229.method_43058() - 0.5) * 0.08
		);
		level.method_8649(itemEntity);
	}

	private static int randomTableRollCount(class_5819 random, int maxRolls) {
		// Clamping to 1 means a configured maximum of 0 or less still gives exactly one roll. A
		// maximum of 3 gives 1 plus a draw with bound 3.
		int cap = Math.max(1, maxRolls);
		return 1 + random.method_43048(cap);
	}

	public static void tryDropMobBonus(class_3218 level, class_1309 entity, class_1282 damageSource) {
	if (!AngryBlockConfig.isMobLootEnabled()) {
		AngryBlockMod.LOGGER.info("Mob loot is disabled");
		return;
	}

	// killer stays null when the source's method_5529() is not a class_3222, including when it has
	// no attacker.
	class_3222 killer = damageSource.method_5529() instanceof class_3222 sp ? sp : null;
	if (AngryBlockConfig.isMobLootPlayerKillOnly() && killer == null) {
		AngryBlockMod.LOGGER.info("Not player kill, skipping structure loot");
		return;
	}

	float roll = level.field_9229.method_43057();
	AngryBlockMod.LOGGER.info("Rolling for structure loot: {} vs {}", roll, AngryBlockConfig.getMobLootBonusChance());
	// The strict > lets a roll equal to the chance pass, so a chance of 1 always drops.
	if (roll > AngryBlockConfig.getMobLootBonusChance()) {
		AngryBlockMod.LOGGER.info("Chance roll failed, no structure loot");
		return;
	}

	AngryBlockMod.LOGGER.info("Dropping structure loot for entity: {}", entity.method_5864().method_5882());
	class_5819 random = level.field_9229;
	int rolls = randomTableRollCount(random, AngryBlockConfig.getMobLootMaxTableRolls());
	for (int i = 0; i < rolls; i++) {
		// Picks a uniform index and calls method_7972 on the template before its count is changed.
		class_1799 stack = POSSIBLE_DROPS.get(random.method_43048(POSSIBLE_DROPS.size())).method_7972();
		// Items with a max stack size of 1 would otherwise give a zero bound
		int count = Math.max(1, random.method_43048(Math.max(1, stack.method_7914() / 2)) + 1);
		stack.method_7939(count);
		spawnStack(level, entity, stack);
		// Logged after spawning, with the count that was set on the stack.
		AngryBlockMod.LOGGER.info("Dropped item: {} x{}", stack.method_7909().method_7876(), stack.method_7947());
	}
}
}
