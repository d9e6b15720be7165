/*
 * Writes the given text as the mod's properties file and reloads AngryBlockConfig from it;
 * GameplayTest sets up each scenario through load. The test checks how malformed, swapped and
 * out-of-range values are read.
 */
package bean.angryblockmod.net.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

public class ConfigTest {

	public static void load(String settings) throws IOException {
		Path config = FabricLoader.getInstance().getConfigDir().resolve("angryblockmod.properties");
		Files.createDirectories(config.getParent());
		// The whole file is replaced, so keys left out take their defaults, as
		// blockBreak.effectChance returns to 1.0 in the second load.
		Files.writeString(config, settings);
		// Runs after the write so the new text is what gets read.
		AngryBlockConfig.load();
	}

	@Test
	void valuesAreReadAndBounded() throws IOException {
		// Mode is trimmed and matched regardless of case, damage bounds 5 and 2 are swapped,
		// negatives are raised to 0, chance 1.5 is cut to 1, tick minimum 0 and table rolls 0 are
		// raised to 1, and the unparsable abc falls back to 0.3333333.
		load("mode= disappear \nattack.damageMin=5\nattack.damageMax=2\nattack.knockbackMax=-1\n"
			+ "attack.extraEffectTicksMin=0\nattack.extraEffectTicksMax=10\nattack.extraEffectChance=1.5\n"
			+ "blockBreak.effectChance=-0.5\nmobLoot.bonusChance=abc\nmobLoot.maxTableRolls=0\nmobLoot.enabled=yes\n");
		assertEquals(AngryBlockConfig.Mode.DISAPPEAR, AngryBlockConfig.getMode());
		assertEquals(2.0f, AngryBlockConfig.getAttackDamageMin());
		assertEquals(5.0f, AngryBlockConfig.getAttackDamageMax());
		assertEquals(0.0, AngryBlockConfig.getAttackKnockbackMax());
		assertEquals(1, AngryBlockConfig.getAttackExtraEffectTicksMin());
		assertEquals(10, AngryBlockConfig.getAttackExtraEffectTicksMax());
		assertEquals(1.0f, AngryBlockConfig.getAttackExtraEffectChance());
		assertEquals(0.0f, AngryBlockConfig.getBlockBreakEffectChance());
		assertEquals(0.3333333f, AngryBlockConfig.getMobLootBonusChance());
		assertEquals(1, AngryBlockConfig.getMobLootMaxTableRolls());
		assertFalse(AngryBlockConfig.isMobLootEnabled());
		assertTrue(AngryBlockConfig.isMobLootPlayerKillOnly());

		load("mode=angry\nattack.extraEffectTicksMin=20\nattack.extraEffectTicksMax=10\n");
		assertEquals(AngryBlockConfig.Mode.ATTACK, AngryBlockConfig.getMode());
		// A tick minimum above the maximum raises the maximum to 20 rather than swapping, and the
		// unknown mode angry gives ATTACK.
		assertEquals(20, AngryBlockConfig.getAttackExtraEffectTicksMin());
		assertEquals(20, AngryBlockConfig.getAttackExtraEffectTicksMax());
		assertEquals(1.0f, AngryBlockConfig.getBlockBreakEffectChance());
	}
}
