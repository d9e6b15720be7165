// Stand-in for Minecraft's Item.
package net.minecraft;

public class class_1792 {
	private final String translationKey;
	private final int maxCount;

	public class_1792(String translationKey, int maxCount) {
		this.translationKey = translationKey;
		this.maxCount = maxCount;
	}

	/**
	 * An item made from settings has no translation key here.
	 */
	public class_1792(class_1793 settings) {
		this(null, 64);
	}

	public String method_7876() {
		return translationKey;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public static class class_1793 {
	}
}
