/*
 * On the server, hooks block breaking to punish the player who broke the block, depending on the
 * mode and chance read from AngryBlockConfig. register() installs one listener on
 * PlayerBlockBreakEvents.BEFORE. In DISAPPEAR mode the listener cancels the break itself.
 * Otherwise a chance roll decides whether applyRandomAttackPenalty runs, which adds damage, a
 * fixed effect, extra effects from addRandomExtraDebuffs and knockback. All draws come from the
 * world's field_9229 random.
 */
package bean.angryblockmod.net.event;

import bean.angryblockmod.net.config.AngryBlockConfig;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_5819;

public final class AngryBlockEvents {

	private static final int BLINDNESS_DURATION_TICKS = 100;

	private AngryBlockEvents() {
	}

	public static void register() {
		// Returning true lets the break go on and returning false cancels it, so a penalty never
		// stops the block from breaking.
		PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
			// Only class_3222 players are punished; any other breaker passes through untouched.
			if (!(player instanceof class_3222 serverPlayer)) {
				return true;
			}

			// 消失模式：直接移除方块
			if (AngryBlockConfig.getMode() == AngryBlockConfig.Mode.DISAPPEAR) {
				world.method_8650(pos, false);
				return false; // 取消原版方块掉落，不走随机攻击
			}

			// Because of the <= test, a chance of 0.3 triggers on roughly 30% of breaks, and a
			// chance of 1 or more triggers on every break.
			boolean breakEffect = world.field_9229.method_43057() <= AngryBlockConfig.getBlockBreakEffectChance();
			if (!breakEffect) {
				return true;
			}

			applyRandomAttackPenalty(serverPlayer, world);
			return true;
		});
	}

	private static void applyRandomAttackPenalty(class_3222 player, class_1937 world) {
		class_5819 random = world.field_9229;

		float lo = AngryBlockConfig.getAttackDamageMin();
		float hi = AngryBlockConfig.getAttackDamageMax();
		// Interpolates between the configured bounds, e.g. lo 2, hi 6 and a draw of 0.25 give 2 +
		// 0.25 * 4 = 3.
		float damage = lo + random.method_43057() * (hi - lo);
		player.method_64419(player.method_48923().method_48831(), damage);
		player.method_6092(new class_1293(class_1294.field_5919, BLINDNESS_DURATION_TICKS, 0));

		addRandomExtraDebuffs(player, random);

		double knockbackMax = AngryBlockConfig.getAttackKnockbackMax();
		// The 1.0E-4 threshold skips tiny pushes, so a configured maximum of 0 never applies
		// knockback.
		double knockback = random.method_43058() * knockbackMax;
		if (knockback > 1.0E-4) {
			// The direction is the negated field_1352 and field_1350 components of
			// player.method_5720().
			player.method_6005(knockback, -player.method_5720().field_1352, -player.method_5720().field_1350);
		}
	}

	private static void addRandomExtraDebuffs(class_3222 player, class_5819 random) {
		int tMin = AngryBlockConfig.getAttackExtraEffectTicksMin();
		int tMax = AngryBlockConfig.getAttackExtraEffectTicksMax();
		float chance = AngryBlockConfig.getAttackExtraEffectChance();
		// Two plus a draw with bound 3, so each penalty gets at least two independent rolls.
		int rolls = 2 + random.method_43048(3);
		for (int i = 0; i < rolls; i++) {
			// A roll passes only when its draw is below chance, so a chance of 0 adds no extra
			// effects.
			if (random.method_43057() >= chance) {
				continue;
			}
			// Needs tMax >= tMin for a positive bound, e.g. 40 and 100 give a bound of 61 and
			// durations 40 to 100.
			int ticks = tMin + random.method_43048(tMax - tMin + 1);
			int amplifier = random.method_43048(2);
			switch (random.method_43048(7)) {
				case 0 -> player.method_6092(new class_1293(class_1294.field_5909, ticks, amplifier));
				case 1 -> player.method_6092(new class_1293(class_1294.field_5899, ticks, amplifier));
				case 2 -> player.method_6092(new class_1293(class_1294.field_5911, ticks, amplifier));
				case 3 -> player.method_6092(new class_1293(class_1294.field_5903, ticks, amplifier));
				case 4 -> player.method_6092(new class_1293(class_1294.field_5916, ticks, amplifier));
				case 5 -> player.method_6092(new class_1293(class_1294.field_5901, ticks, amplifier));
				// This one effect is capped at 60 ticks whatever the configured range.
				case 6 -> player.method_6092(new class_1293(class_1294.field_5920, Math.min(ticks, 60), amplifier));
				default -> player.method_6092(new class_1293(class_1294.field_5909, ticks, 0));
			}
		}
	}

}
