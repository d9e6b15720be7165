// Stand-in for Minecraft's EntityType.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
	public static final class_1299<class_1309> field_6046 = mob("creeper");
	public static final class_1299<class_1309> field_6051 = mob("zombie");
	public static final class_1299<class_1309> field_6137 = mob("skeleton");
	public static final class_1299<class_1309> field_6079 = mob("spider");
	public static final class_1299<class_1309> field_6091 = mob("enderman");
	public static final class_1299<class_1309> field_6145 = mob("witch");
	public static final class_1299<class_1309> field_6099 = mob("blaze");
	public static final class_1299<class_1309> field_6107 = mob("ghast");
	public static final class_1299<class_1309> field_6076 = mob("wither_skeleton");
	public static final class_1299<class_1309> field_21973 = mob("hoglin");
	public static final class_1299<class_1309> field_22281 = mob("piglin");
	public static final class_1299<class_1309> field_23696 = mob("zoglin");

	private final String id;
	private final BiFunction<class_1299<T>, class_1937, T> factory;

	private class_1299(String id, BiFunction<class_1299<T>, class_1937, T> factory) {
		this.id = id;
		this.factory = factory;
	}

	private static class_1299<class_1309> mob(String id) {
		// Every mob type builds a plain class_1309 here, unlike Minecraft, where each type creates
		// its own entity class.
		return new class_1299<>(id, class_1309::new);
	}

	public String method_5882() {
		return "entity.minecraft." + id;
	}

	public T method_5883(class_1937 world, class_3730 reason) {
		return factory.apply(this, world);
	}
}
