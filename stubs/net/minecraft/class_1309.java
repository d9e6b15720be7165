// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1309 extends class_1297 {
	private final List<class_1293> effects = new ArrayList<>();
	private float health = 20.0f;

	public class_1309(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public float getHealth() {
		return health;
	}

	public void method_64419(class_1282 source, float amount) {
		health = Math.max(0.0f, health - amount);
	}

	public List<class_1293> getStatusEffects() {
		return effects;
	}

	public boolean method_6092(class_1293 effect) {
		return effects.add(effect);
	}

	/**
	 * Pushes the entity by strength away from the direction (x, z).
	 */
	public void method_6005(double strength, double x, double z) {
		double length = Math.sqrt(x * x + z * z);
		class_243 velocity = getVelocity();
		// Old velocity is kept whole here; Minecraft halves it and can lift the entity.
		method_18800(velocity.field_1352 - x / length * strength, velocity.field_1351, velocity.field_1350 - z / length * strength);
	}
}
