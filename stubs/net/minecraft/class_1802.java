// Stand-in for Minecraft's Items.
package net.minecraft;

public final class class_1802 {
	/**
	 * Items are built directly here, not registered as in Minecraft's Items.
	 */
	public static final class_1792 field_8477 = new class_1792("item.minecraft.diamond", 64);
	public static final class_1792 field_8687 = new class_1792("item.minecraft.emerald", 64);
	public static final class_1792 field_8695 = new class_1792("item.minecraft.gold_ingot", 64);
	public static final class_1792 field_8620 = new class_1792("item.minecraft.iron_ingot", 64);
	public static final class_1792 field_22020 = new class_1792("item.minecraft.netherite_ingot", 64);
	public static final class_1792 field_8634 = new class_1792("item.minecraft.ender_pearl", 16);
	public static final class_1792 field_8894 = new class_1792("item.minecraft.blaze_rod", 64);
	public static final class_1792 field_8070 = new class_1792("item.minecraft.ghast_tear", 64);
	public static final class_1792 field_8815 = new class_1792("item.minecraft.shulker_shell", 64);
	public static final class_1792 field_8288 = new class_1792("item.minecraft.totem_of_undying", 1);
	public static final class_1792 field_8367 = new class_1792("item.minecraft.enchanted_golden_apple", 64);
	public static final class_1792 field_8137 = new class_1792("item.minecraft.nether_star", 64);
	public static final class_1792 field_8833 = new class_1792("item.minecraft.elytra", 1);
	public static final class_1792 field_8840 = new class_1792("block.minecraft.dragon_egg", 64);
	public static final class_1792 field_8725 = new class_1792("item.minecraft.redstone", 64);
	public static final class_1792 field_8759 = new class_1792("item.minecraft.lapis_lazuli", 64);
	public static final class_1792 field_8713 = new class_1792("item.minecraft.coal", 64);

	private class_1802() {
	}
}
