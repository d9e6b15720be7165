/*
 * Drives the mod's handlers through StandInHost with a scripted random and checks blocks, players,
 * drops and spawned mobs. The mod loads once for the class, and each test rewrites the config
 * first through ConfigTest.load. Script serves draws in a fixed order and logs each int bound, so
 * asserting the bound list and an empty queue pins how many draws a handler makes and in what
 * order.
 */
package bean.angryblockmod.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bean.angryblockmod.net.config.ConfigTest;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.StandInHost;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * Blocks are broken and mobs die through the stand-in host, with the mod loaded once.
 */
class GameplayTest {
	private static final class_2338 POS = new class_2338(0, 0, 1);

	/**
	 * A random whose draws are scripted in order; it records each bound asked of method_43048.
	 */
	private static final class Script extends class_5819 {
		private final Deque<Number> draws;
		private final List<Integer> bounds = new ArrayList<>();

		Script(Number... draws) {
			// Ints, floats and doubles share one queue, so draws must be listed in the exact order
			// the handlers ask for them; Number converts a value of another kind.
			this.draws = new ArrayDeque<>(List.of(draws));
		}

		@Override
		public int method_43048(int bound) {
			bounds.add(bound);
			// pop throws NoSuchElementException once the queue is empty, so a draw beyond the
			// script fails the test.
			int draw = draws.pop().intValue();
			assertTrue(draw < bound);
			return draw;
		}

		@Override
		public float method_43057() {
			return draws.pop().floatValue();
		}

		@Override
		public double method_43058() {
			return draws.pop().doubleValue();
		}
	}

	@BeforeAll
	static void startGame() throws Exception {
		StandInHost.loadMods();
	}

	private static class_3218 world(Script script, class_2248 block) {
		class_3218 world = new class_3218(script);
		world.setBlockState(POS, new class_2680(block));
		return world;
	}

	private static class_2248 plainBlock() {
		return new class_2248(class_4970.class_2251.method_9637());
	}

	private static class_2248 luckyBlock() {
		return class_7923.field_41175.get(class_2960.method_60655("angryblockmod", "lucky_block"));
	}

	private static <T extends class_1309> T spawn(class_3218 world, T entity, double x) {
		entity.method_5814(x, 0.0, 0.5);
		world.method_8649(entity);
		return entity;
	}

	private static class_1309 zombie(class_3218 world) {
		return spawn(world, class_1299.field_6051.method_5883(world, null), 3.5);
	}

	private static List<String> appeared(class_3218 world) {
		return world.getEntities().stream().filter(entity -> !(entity instanceof class_1657)).map(StandInHost::describe).toList();
	}

	@Test
	void angryBlockHurtsServerPlayerAndStillBreaks() throws IOException {
		ConfigTest.load("attack.damageMin=2\nattack.damageMax=6\nattack.knockbackMax=0.8\nattack.extraEffectChance=0.5\n"
			+ "attack.extraEffectTicksMin=40\nattack.extraEffectTicksMax=100\nblockBreak.effectChance=0.5\n");
		// The effect draw equals the chance; damage; 3 debuff rolls: wither (capped), a miss, slowness;
		// knockback.
		Script script = new Script(0.5f, 0.5f, 1, 0.2f, 60, 1, 6, 0.5f, 0.1f, 0, 0, 0, 0.5);
		class_3218 world = world(script, plainBlock());
		class_3222 player = spawn(world, new class_3222(world), 0.5);

		assertTrue(StandInHost.breakBlock(world, player, POS));

		// class_1937 gives null for an empty position, so the block was removed.
		assertNull(world.getBlockState(POS));
		// Health starts at 20; the damage draw 0.5 lands halfway between 2 and 6, taking 4.
		assertEquals(16.0f, player.getHealth());
		assertEquals(List.of(new class_1293(class_1294.field_5919, 100, 0), new class_1293(class_1294.field_5920, 60, 1),
			new class_1293(class_1294.field_5909, 40, 0)), player.getStatusEffects());
		class_243 velocity = player.getVelocity();
		// Velocity starts at zero and the draw 0.5 scales knockbackMax 0.8 to 0.4; hypot measures
		// only the horizontal push.
		assertEquals(0.4, Math.hypot(velocity.field_1352, velocity.field_1350), 1.0E-9);
		// Bound 3 belongs to the roll count; each hitting roll then asks 61 (the 40 to 100 tick
		// span, 100 - 40 + 1), 2 and 7, and the missed roll asks no int, so the triple shows twice
		// for three rolls.
		assertEquals(List.of(3, 61, 2, 7, 61, 2, 7), script.bounds);
		assertTrue(script.draws.isEmpty());
	}

	@Test
	void noPenaltyWhenTheDrawMissesOrTheBreakerIsNoServerPlayer() throws IOException {
		ConfigTest.load("blockBreak.effectChance=0.5\n");
		Script script = new Script(0.51f);
		class_3218 world = world(script, plainBlock());
		class_3222 player = spawn(world, new class_3222(world), 0.5);
		assertTrue(StandInHost.breakBlock(world, player, POS));

		world.setBlockState(POS, new class_2680(plainBlock()));
		// The script holds one draw, so had both breaks drawn, pop would have thrown.
		assertTrue(StandInHost.breakBlock(world, new class_1657(world), POS));

		assertNull(world.getBlockState(POS));
		assertEquals(20.0f, player.getHealth());
		assertTrue(player.getStatusEffects().isEmpty());
		assertTrue(script.draws.isEmpty());
	}

	@Test
	void disappearModeRemovesTheBlockAndCancelsTheBreak() throws IOException {
		ConfigTest.load("mode=DISAPPEAR\n");
		// An empty script makes any draw throw, so this mode has to decide without randomness.
		class_3218 world = world(new Script(), luckyBlock());
		class_3222 player = spawn(world, new class_3222(world), 0.5);

		// False means the break was cancelled and StandInHost skipped removal and drops, yet the
		// block is gone below, so the handler removed it.
		assertFalse(StandInHost.breakBlock(world, player, POS));

		assertNull(world.getBlockState(POS));
		assertEquals(List.of(player), world.getEntities());
		assertEquals(20.0f, player.getHealth());
		assertTrue(player.getStatusEffects().isEmpty());
	}

	@Test
	void mobKilledByPlayerDropsBonusStacks() throws IOException {
		ConfigTest.load("mobLoot.bonusChance=0.5\nmobLoot.maxTableRolls=3\n");
		// The draw equals the chance; 2 rolls: 8 ender pearls (max 16), 1 totem (max 1).
		Script script = new Script(0.5f, 1, 5, 7, 0.5, 0.5, 9, 0, 0.5, 0.5);
		class_3218 world = new class_3218(script);
		class_1309 zombie = zombie(world);

		StandInHost.kill(zombie, new class_1282("player", new class_3222(world)));

		// Chance draw 0.5 passes, and 1 under bound 3 gives two rolls. Each roll takes an index
		// under 14 (5, then 9) and a count that is the draw plus one, under bound 8 for pearls
		// (stack max 16) and 1 for the totem, then two 0.5 doubles; both stacks land at the
		// zombie's position.
		assertEquals(List.of("item.minecraft.ender_pearl x8 at 3.5,0.0,0.5", "item.minecraft.totem_of_undying x1 at 3.5,0.0,0.5"),
			appeared(world));
		assertEquals(List.of(3, 14, 8, 14, 1), script.bounds);
	}

	@Test
	void noBonusLootWhenTheDrawMissesTheKillerIsNoPlayerOrLootIsOff() throws IOException {
		ConfigTest.load("mobLoot.bonusChance=0.5\n");
		// One draw is scripted for three kills, so at most one of them may draw before pop throws.
		Script script = new Script(0.51f);
		class_3218 world = new class_3218(script);
		class_3222 player = new class_3222(world);
		StandInHost.kill(zombie(world), new class_1282("player", player));
		StandInHost.kill(zombie(world), new class_1282("mob", class_1299.field_6051.method_5883(world, null)));
		ConfigTest.load("mobLoot.enabled=false\n");
		StandInHost.kill(zombie(world), new class_1282("player", player));

		// kill removes each zombie, so an empty list also means nothing dropped.
		assertEquals(List.of(), world.getEntities());
		assertTrue(script.draws.isEmpty());
	}

	@Test
	void luckyBlockDropsItsTierSpawnsAMobAndGivesAnEffect() throws IOException {
		ConfigTest.load("");
		// Roll 0 is ultra rare: 3 netherite ingots; mob roll 9 spawns a zombie; effect roll 29 gives speed.
		Script script = new Script(0, 0, 2, 0.5, 0.5, 9, 1, 29, 0);
		class_3218 world = world(script, luckyBlock());
		class_1657 player = spawn(world, new class_1657(world), 0.5);

		assertTrue(StandInHost.breakBlock(world, player, POS));

		// The stack lands at the block's centre after two 0.5 doubles, and the zombie stands one
		// block higher; count draw 2 gives 3 ingots, and the 1 after mob roll 9 is the extra draw
		// a hit takes.
		assertEquals(List.of("item.minecraft.netherite_ingot x3 at 0.5,0.5,1.5", "entity.minecraft.zombie at 0.5,1.0,1.5"),
			appeared(world));
		// Effect roll 29 is one below the 30 that misses in the tier test.
		assertEquals(List.of(new class_1293(class_1294.field_5904, 200, 1)), player.getStatusEffects());
		assertTrue(script.draws.isEmpty());
	}

	/**
	 * The tier shows in the pool size and the count bound it draws from.
	 */
	@ParameterizedTest
	@CsvSource({"4, 10, 3", "5, 10, 2", "19, 10, 2", "20, 7, 8", "49, 7, 8", "50, 7, 16"})
	void luckyBlockTierBoundaries(int roll, int poolSize, int countBound) throws IOException {
		ConfigTest.load("");
		// Mob roll 10 and effect roll 30 are just past their chances, so no more is drawn.
		Script script = new Script(roll, 0, 0, 0.5, 0.5, 10, 30);

		class_3218 world = world(script, luckyBlock());

		assertTrue(StandInHost.breakBlock(world, spawn(world, new class_1657(world), 0.5), POS));

		// Tiers by roll: 0 to 4 draw from 10 entries with count bound 3, 5 to 19 from 10 with
		// bound 2, 20 to 49 from 7 with bound 8, and 50 up from 7 with bound 16; the doubles log
		// no bound.
		assertEquals(List.of(100, poolSize, countBound, 100, 100), script.bounds);
	}
}
