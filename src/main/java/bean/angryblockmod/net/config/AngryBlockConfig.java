/*
 * Loads tunable settings from a properties file in the Fabric config directory into static fields,
 * which the getters expose to the rest of the mod. load writes a default file when none exists and
 * falls back to built-in defaults when reading fails. Otherwise it fills any missing keys from the
 * defaults and hands the result to apply. apply parses each value with a per-key fallback, then
 * clamps or orders it so that bounds and chances stay in range. Until load runs, the getters
 * return the field initializers.
 */
package bean.angryblockmod.net.config;

import bean.angryblockmod.net.AngryBlockMod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public final class AngryBlockConfig {
	public enum Mode {
		ATTACK,
		DISAPPEAR
	}

	private static final String FILE_NAME = "angryblockmod.properties";

	private static final String MODE_KEY = "mode";
	private static final String DAMAGE_MIN_KEY = "attack.damageMin";
	private static final String DAMAGE_MAX_KEY = "attack.damageMax";
	private static final String KNOCKBACK_MAX_KEY = "attack.knockbackMax";
	private static final String EXTRA_EFFECT_TICKS_MIN_KEY = "attack.extraEffectTicksMin";
	private static final String EXTRA_EFFECT_TICKS_MAX_KEY = "attack.extraEffectTicksMax";
	private static final String EXTRA_EFFECT_CHANCE_KEY = "attack.extraEffectChance";
	private static final String BLOCK_BREAK_EFFECT_CHANCE_KEY = "blockBreak.effectChance";
	private static final String MOB_LOOT_ENABLED_KEY = "mobLoot.enabled";
	private static final String MOB_LOOT_BONUS_CHANCE_KEY = "mobLoot.bonusChance";
	private static final String MOB_LOOT_PLAYER_KILL_ONLY_KEY = "mobLoot.playerKillOnly";
	private static final String MOB_LOOT_MAX_TABLE_ROLLS_KEY = "mobLoot.maxTableRolls";

	/**
	 * Resolved once, at class initialization, from FabricLoader's config directory.
	 */
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);

	/**
	 * These initial values match createDefaults and the fallbacks in apply, so keep all three in
	 * step when changing a default.
	 */
	private static Mode mode = Mode.ATTACK;
	private static float attackDamageMin = 0.25f;
	private static float attackDamageMax = 3.0f;
	private static double attackKnockbackMax = 0.85D;
	private static int attackExtraEffectTicksMin = 20;
	private static int attackExtraEffectTicksMax = 120;
	private static float attackExtraEffectChance = 0.45f;
	private static float blockBreakEffectChance = 1.0f;
	private static boolean mobLootEnabled = true;
	private static float mobLootBonusChance = 0.3333333f;
	private static boolean mobLootPlayerKillOnly = true;
	private static int mobLootMaxTableRolls = 8;

	private AngryBlockConfig() {
	}

	public static void load() {
		Properties defaults = createDefaults();

		// On first run the default file is written and then applied; if writing fails, the error
		// is only logged and the defaults still take effect.
		if (!Files.exists(CONFIG_PATH)) {
			writeDefaults(defaults);
			apply(defaults);
			return;
		}

		Properties loaded = new Properties();
		try (InputStream inputStream = Files.newInputStream(CONFIG_PATH)) {
			loaded.load(inputStream);
		} catch (IOException exception) {
			AngryBlockMod.LOGGER.error("Failed to read config, using defaults.", exception);
			apply(defaults);
			return;
		}

		// Missing keys are filled from the defaults in memory only. The file on disk is not
		// rewritten, so new keys appear there only when the file is absent.
		for (String key : defaults.stringPropertyNames()) {
			loaded.putIfAbsent(key, defaults.getProperty(key));
		}

		apply(loaded);
	}

	private static void apply(Properties props) {
		// The default here covers a missing key only; an unrecognized value is handled by
		// parseMode.
		mode = parseMode(props.getProperty(MODE_KEY, Mode.ATTACK.name()));

		attackDamageMin = parseFloat(props.getProperty(DAMAGE_MIN_KEY), 0.25f);
		attackDamageMax = parseFloat(props.getProperty(DAMAGE_MAX_KEY), 3.0f);
		// Swaps reversed bounds instead of rejecting them, so min 5.0 and max 2.0 become min 2.0
		// and max 5.0.
		if (attackDamageMax < attackDamageMin) {
			float t = attackDamageMin;
			attackDamageMin = attackDamageMax;
			attackDamageMax = t;
		}

		// Negative knockback is raised to 0.
		attackKnockbackMax = Math.max(0.0D, parseDouble(props.getProperty(KNOCKBACK_MAX_KEY), 0.85D));

		attackExtraEffectTicksMin = Math.max(1, parseInt(props.getProperty(EXTRA_EFFECT_TICKS_MIN_KEY), 20));
		// The max is floored at the already-clamped min, so the min line must come first. For
		// example, min 50 and max 30 give both 50, and a min of 0 first becomes 1.
		attackExtraEffectTicksMax = Math.max(attackExtraEffectTicksMin, parseInt(props.getProperty(EXTRA_EFFECT_TICKS_MAX_KEY), 120));

		// Chances are clamped into 0 to 1, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
		attackExtraEffectChance = clamp01(parseFloat(props.getProperty(EXTRA_EFFECT_CHANCE_KEY), 0.45f));
		blockBreakEffectChance = clamp01(parseFloat(props.getProperty(BLOCK_BREAK_EFFECT_CHANCE_KEY), 1.0f));

		mobLootEnabled = parseBoolean(props.getProperty(MOB_LOOT_ENABLED_KEY), true);
		mobLootBonusChance = clamp01(parseFloat(props.getProperty(MOB_LOOT_BONUS_CHANCE_KEY), 0.3333333f));
		mobLootPlayerKillOnly = parseBoolean(props.getProperty(MOB_LOOT_PLAYER_KILL_ONLY_KEY), true);
		// At least one table roll is kept, so 0 or a negative value becomes 1.
		mobLootMaxTableRolls = Math.max(1, parseInt(props.getProperty(MOB_LOOT_MAX_TABLE_ROLLS_KEY), 8));
	}

	private static Properties createDefaults() {
		Properties props = new Properties();
		props.setProperty(MODE_KEY, Mode.ATTACK.name());
		props.setProperty(DAMAGE_MIN_KEY, "0.25");
		props.setProperty(DAMAGE_MAX_KEY, "3.0");
		props.setProperty(KNOCKBACK_MAX_KEY, "0.85");
		props.setProperty(EXTRA_EFFECT_TICKS_MIN_KEY, "20");
		props.setProperty(EXTRA_EFFECT_TICKS_MAX_KEY, "120");
		props.setProperty(EXTRA_EFFECT_CHANCE_KEY, "0.45");
		props.setProperty(BLOCK_BREAK_EFFECT_CHANCE_KEY, "1.0");
		props.setProperty(MOB_LOOT_ENABLED_KEY, "true");
		props.setProperty(MOB_LOOT_BONUS_CHANCE_KEY, "0.3333333");
		props.setProperty(MOB_LOOT_PLAYER_KILL_ONLY_KEY, "true");
		props.setProperty(MOB_LOOT_MAX_TABLE_ROLLS_KEY, "8");
		return props;
	}

	private static void writeDefaults(Properties defaults) {
		try {
			// Creates the config directory first so that the write below can open the file even
			// when the directory does not exist yet.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (OutputStream outputStream = Files.newOutputStream(CONFIG_PATH)) {
				defaults.store(outputStream, "AngryBlockMod configuration");
			}
		} catch (IOException exception) {
			AngryBlockMod.LOGGER.error("Failed to write default config file.", exception);
		}
	}

	private static Mode parseMode(String rawMode) {
		try {
			// Trims and upper-cases the value, so " disappear " matches DISAPPEAR; a null or
			// unknown value is caught and mapped to ATTACK with a warning.
			return Mode.valueOf(rawMode.trim().toUpperCase());
		} catch (Exception ignored) {
			AngryBlockMod.LOGGER.warn("Unknown mode '{}' in config. Falling back to ATTACK.", rawMode);
			return Mode.ATTACK;
		}
	}

	private static int parseInt(String value, int fallback) {
		try {
			// Catching Exception covers both unparsable text such as "3.5" and a null value, and
			// both return fallback.
			return Integer.parseInt(value);
		} catch (Exception ignored) {
			return fallback;
		}
	}

	private static float parseFloat(String value, float fallback) {
		try {
			return Float.parseFloat(value);
		} catch (Exception ignored) {
			return fallback;
		}
	}

	private static double parseDouble(String value, double fallback) {
		try {
			return Double.parseDouble(value);
		} catch (Exception ignored) {
			return fallback;
		}
	}

	private static boolean parseBoolean(String value, boolean fallback) {
		if (value == null) {
			return fallback;
		}

		// Only null gets the fallback; any text other than "true" in any letter case, such as
		// "yes", gives false.
		return Boolean.parseBoolean(value.trim());
	}

	private static float clamp01(float v) {
		if (v < 0.0f) {
			return 0.0f;
		}

		if (v > 1.0f) {
			return 1.0f;
		}

		return v;
	}

	public static Mode getMode() {
		return mode;
	}

	public static float getAttackDamageMin() {
		return attackDamageMin;
	}

	public static float getAttackDamageMax() {
		return attackDamageMax;
	}

	public static double getAttackKnockbackMax() {
		return attackKnockbackMax;
	}

	public static int getAttackExtraEffectTicksMin() {
		return attackExtraEffectTicksMin;
	}

	public static int getAttackExtraEffectTicksMax() {
		return attackExtraEffectTicksMax;
	}

	public static float getAttackExtraEffectChance() {
		return attackExtraEffectChance;
	}

	public static float getBlockBreakEffectChance() {
		return blockBreakEffectChance;
	}

	public static boolean isMobLootEnabled() {
		return mobLootEnabled;
	}

	public static float getMobLootBonusChance() {
		return mobLootBonusChance;
	}

	public static boolean isMobLootPlayerKillOnly() {
		return mobLootPlayerKillOnly;
	}

	public static int getMobLootMaxTableRolls() {
		return mobLootMaxTableRolls;
	}
}
