// Stand-in for Minecraft's StateManager.
package net.minecraft;

public class class_2689 {
	public static class class_2690<O, S> {
	}
}
