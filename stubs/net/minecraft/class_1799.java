// Stand-in for Minecraft's ItemStack.
package net.minecraft;

public final class class_1799 {
	private final class_1792 item;
	private int count;

	public class_1799(class_1792 item, int count) {
		this.item = item;
		this.count = count;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int method_7914() {
		return item.getMaxCount();
	}

	public void method_7939(int count) {
		this.count = count;
	}

	public int method_7947() {
		return count;
	}

	public boolean method_7960() {
		// A null item is empty here; Minecraft checks for air.
		return item == null || count <= 0;
	}

	public class_1799 method_7972() {
		return new class_1799(item, count);
	}
}
