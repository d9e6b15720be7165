// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public final class class_1294 {
	public static final class_6880<class_1291> field_5899 = of("poison");
	public static final class_6880<class_1291> field_5901 = of("mining_fatigue");
	public static final class_6880<class_1291> field_5903 = of("hunger");
	public static final class_6880<class_1291> field_5904 = of("speed");
	public static final class_6880<class_1291> field_5909 = of("slowness");
	public static final class_6880<class_1291> field_5910 = of("strength");
	public static final class_6880<class_1291> field_5911 = of("weakness");
	public static final class_6880<class_1291> field_5913 = of("jump_boost");
	public static final class_6880<class_1291> field_5916 = of("nausea");
	public static final class_6880<class_1291> field_5918 = of("fire_resistance");
	public static final class_6880<class_1291> field_5919 = of("blindness");
	public static final class_6880<class_1291> field_5920 = of("wither");
	public static final class_6880<class_1291> field_5924 = of("regeneration");
	public static final class_6880<class_1291> field_5925 = of("night_vision");

	private class_1294() {
	}

	/**
	 * Effects are built directly here, unlike Minecraft, whose StatusEffects registers each one in
	 * the status effect registry.
	 */
	private static class_6880<class_1291> of(String id) {
		return new class_6880<>(new class_1291(id));
	}
}
