// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
	public final class_5819 field_9229;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();

	protected class_1937(class_5819 random) {
		field_9229 = random;
	}

	public abstract boolean method_8608();

	public class_2680 getBlockState(class_2338 pos) {
		// An unset position gives null here, unlike Minecraft, which gives air.
		return blocks.get(pos);
	}

	public void setBlockState(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
	}

	public boolean method_8650(class_2338 pos, boolean move) {
		return blocks.remove(pos) != null;
	}

	public List<class_1297> getEntities() {
		return entities;
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
		return entities.stream()
			.filter(entity -> type.isInstance(entity) && box.contains(entity.method_23317(), entity.method_23318(), entity.method_23321()))
			.map(type::cast)
			.toList();
	}
}
