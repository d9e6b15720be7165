/*
 * Registers a LuckyBlock in class_7923.field_41175 under the mod's lucky_block id, then a
 * class_1747 holding that registered instance in field_41178 under the same id, and logs the id.
 */
package bean.angryblockmod.net.block;

import bean.angryblockmod.net.AngryBlockMod;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Registers the mod's blocks and their block items. Call registerModBlocks() once during setup.
 */
public final class ModBlocks {

	private ModBlocks() {
	}

	public static void registerModBlocks() {
		class_2960 id = class_2960.method_60655(AngryBlockMod.MOD_ID, "lucky_block");
		class_2248 luckyBlock = class_2378.method_10230(class_7923.field_41175, id, new LuckyBlock());
		// Passing luckyBlock, the value method_10230 returns, ties the item to the block instance
		// that was registered.
		class_2378.method_10230(class_7923.field_41178, id, new class_1747(luckyBlock, new class_1792.class_1793()));
		AngryBlockMod.LOGGER.info("Registered block {}", id);
	}
}
