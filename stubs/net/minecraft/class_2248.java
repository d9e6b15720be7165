// Stand-in for Minecraft's Block.
package net.minecraft;

public class class_2248 extends class_4970 {
	public class_2248(class_4970.class_2251 settings) {
		super(settings);
		// Added properties are discarded here, unlike Minecraft.
		method_9515(new class_2689.class_2690<>());
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
	}
}
