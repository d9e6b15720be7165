// Stand-in for Minecraft's Entity.
package net.minecraft;

public class class_1297 {
	private final class_1299<?> type;
	private final class_1937 world;
	private final class_243 rotation = new class_243(0.0, 0.0, 1.0);
	private class_243 velocity = new class_243(0.0, 0.0, 0.0);
	private double x;
	private double y;
	private double z;

	/**
	 * Only mobs are given a type here; items and players have none.
	 */
	public class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public class_243 getVelocity() {
		return velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}

	/**
	 * Every entity here looks along +z.
	 */
	public class_243 method_5720() {
		return rotation;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public class_1937 method_73183() {
		return world;
	}

	public class_8109 method_48923() {
		return new class_8109();
	}
}
