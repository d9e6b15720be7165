// Stand-in for the part of the game and Fabric Loader that loads the mod and fires its events.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public final class StandInHost {

	private StandInHost() {
	}

	/**
	 * Creates each "main" entrypoint named by a fabric.mod.json on the classpath and initializes it.
	 */
	public static void loadMods() throws IOException, ReflectiveOperationException {
		for (URL modJson : Collections.list(StandInHost.class.getClassLoader().getResources("fabric.mod.json"))) {
			try (Reader reader = new InputStreamReader(modJson.openStream(), StandardCharsets.UTF_8)) {
				JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
				for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
					Class<?> type = Class.forName(entrypoint.getAsString());
					((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
				}
			}
		}
	}

	/**
	 * A player breaks the block at pos: if every BEFORE listener allows it, the block is removed and
	 * drops its stacks. Returns whether the break went ahead.
	 */
	public static boolean breakBlock(class_3218 world, class_1657 player, class_2338 pos) {
		class_2680 state = world.getBlockState(pos);
		if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, null)) {
			return false;
		}
		world.method_8650(pos, false);
		state.method_26204().method_9565(state, world, pos, new class_1799(null, 0), true);
		return true;
	}

	/**
	 * The entity dies from the damage source and leaves its world.
	 */
	public static void kill(class_1309 entity, class_1282 damageSource) {
		ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(entity, damageSource);
		entity.method_73183().getEntities().remove(entity);
	}

	/**
	 * The start command: loads the mod, puts a server player beside three plain blocks, then plays
	 * each action named in args (break, lucky, kill, die) and prints what it did.
	 */
	public static void main(String[] args) throws IOException, ReflectiveOperationException {
		loadMods();
		class_3218 world = new class_3218(new class_5819());
		class_3222 player = new class_3222(world);
		player.method_5814(0.5, 0.0, 0.5);
		world.method_8649(player);
		Deque<class_2338> plainBlocks = new ArrayDeque<>();
		for (int x = -1; x <= 1; x++) {
			plainBlocks.add(new class_2338(x, 0, 1));
			world.setBlockState(plainBlocks.getLast(), new class_2680(new class_2248(class_4970.class_2251.method_9637())));
		}
		for (String action : args) {
			List<class_1297> before = List.copyOf(world.getEntities());
			switch (action) {
				case "break", "lucky" -> {
					class_2338 pos = action.equals("lucky") ? new class_2338(0, 0, 2) : plainBlocks.poll();
					if (pos == null) {
						System.out.println("break: no plain block is left");
						continue;
					}
					if (action.equals("lucky")) {
						world.setBlockState(pos, new class_2680(class_7923.field_41175.get(class_2960.method_60655("angryblockmod", "lucky_block"))));
					}
					boolean wentAhead = breakBlock(world, player, pos);
					System.out.printf("%s: break went ahead=%s, block gone=%s%n", action, wentAhead, world.getBlockState(pos) == null);
				}
				case "kill", "die" -> {
					class_1309 mob = class_1299.field_6051.method_5883(world, null);
					mob.method_5814(3.5, 0.0, 0.5);
					world.method_8649(mob);
					kill(mob, action.equals("kill") ? new class_1282("player", player) : new class_1282("generic", null));
					System.out.printf("%s: a zombie died, %s%n", action, action.equals("kill") ? "attacked by the player" : "with no attacker");
				}
				default -> {
					System.out.println("unknown action: " + action + " (break, lucky, kill or die)");
					continue;
				}
			}
			System.out.printf("  player: health=%.2f, velocity=(%.3f, %.3f, %.3f), effects=%s%n", player.getHealth(),
				player.getVelocity().field_1352, player.getVelocity().field_1351, player.getVelocity().field_1350,
				player.getStatusEffects().stream().map(e -> e.effect().value().id() + " " + e.duration() + "t level " + (e.amplifier() + 1)).toList());
			System.out.println("  appeared: " + world.getEntities().stream().filter(e -> !before.contains(e)).map(StandInHost::describe).toList());
		}
	}

	/**
	 * An item entity's translation key and count, or a mob's type, with where it stands.
	 */
	public static String describe(class_1297 entity) {
		String name = entity instanceof class_1542 item
			? item.getStack().method_7909().method_7876() + " x" + item.getStack().method_7947()
			: entity.method_5864().method_5882();
		return name + " at " + entity.method_23317() + "," + entity.method_23318() + "," + entity.method_23321();
	}
}
