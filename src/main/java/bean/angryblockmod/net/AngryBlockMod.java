/*
 * Mod entry point that, on initialization, loads the config, registers blocks and both event
 * handlers, then logs the active mode.
 */
package bean.angryblockmod.net;

import bean.angryblockmod.net.block.ModBlocks;
import bean.angryblockmod.net.config.AngryBlockConfig;
import bean.angryblockmod.net.event.AngryBlockEvents;
import bean.angryblockmod.net.event.MobLootEvents;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AngryBlockMod implements ModInitializer {
	public static final String MOD_ID = "angryblockmod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Config loads first so that the mode logged at the end comes from the file rather than
		// from the field default.
		AngryBlockConfig.load();
		ModBlocks.registerModBlocks();
		AngryBlockEvents.register();
		MobLootEvents.register();
		LOGGER.info("AngryBlockMod initialized. Mode={}", AngryBlockConfig.getMode());
	}
}
