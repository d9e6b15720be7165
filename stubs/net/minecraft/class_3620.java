// Stand-in for Minecraft's MapColor.
package net.minecraft;

public record class_3620(String id) {
	public static final class_3620 field_15994 = new class_3620("gold");
}
