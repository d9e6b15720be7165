// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

public class class_3218 extends class_1937 {
	/**
	 * Minecraft's ServerWorld is built from the server and more, not from a random source alone.
	 */
	public class_3218(class_5819 random) {
		super(random);
	}

	@Override
	public boolean method_8608() {
		return false;
	}
}
