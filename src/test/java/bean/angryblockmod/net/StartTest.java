/*
 * Starts the mod through StandInHost with no config file, then checks the 12-key properties file
 * it writes and that the lucky_block id maps to a LuckyBlock and to a class_1747 holding that same
 * instance.
 */
package bean.angryblockmod.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import bean.angryblockmod.net.block.LuckyBlock;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.StandInHost;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void hostLoadsTheModFromFabricModJson() throws Exception {
		Path config = FabricLoader.getInstance().getConfigDir().resolve("angryblockmod.properties");
		// Deleting first makes the check read the file the mod writes, not one left by
		// ConfigTest.load.
		Files.deleteIfExists(config);

		StandInHost.loadMods();

		Properties written = new Properties();
		try (Reader reader = Files.newBufferedReader(config)) {
			written.load(reader);
		}
		assertEquals(12, written.size());
		assertEquals("ATTACK", written.getProperty("mode"));
		assertEquals("1.0", written.getProperty("blockBreak.effectChance"));
		class_2960 id = class_2960.method_60655("angryblockmod", "lucky_block");
		class_2248 block = class_7923.field_41175.get(id);
		assertInstanceOf(LuckyBlock.class, block);
		// assertSame checks identity, so an equal but separate block would fail.
		assertSame(block, ((class_1747) class_7923.field_41178.get(id)).getBlock());
	}
}
