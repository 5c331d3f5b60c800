/*
 * Checks how the mod starts: the main and datagen entrypoints found through fabric.mod.json, and
 * the config file the mod writes and reads.
 */
package net.lantalor.more_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.lantalor.more_curses.config.MoreCursesConfig;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loaderStartsTheModWhichWritesItsConfig() {
        List<ModInitializer> main = FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class);
        // Exactly one main entrypoint must be found across all fabric.mod.json files on the class
        // path.
        assertEquals(1, main.size());
        assertInstanceOf(MoreCurses.class, main.get(0));
        Scenes.start();
        assertTrue(Files.exists(Scenes.CONFIG));
    }

    @Test
    void datagenEntrypointRuns() {
        List<DataGeneratorEntrypoint> datagen = FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class);
        assertEquals(1, datagen.size());
        assertInstanceOf(MoreCursesDataGenerator.class, datagen.get(0));
        // The test passes if this call returns without throwing.
        datagen.get(0).onInitializeDataGenerator(new FabricDataGenerator());
    }

    @Test
    void missingConfigIsWrittenWithTheDefaultAndAnEditedValueIsRead() throws IOException {
        Files.deleteIfExists(Scenes.CONFIG);
        // With the file gone, load writes the defaults, so 0.1 is both the value in memory and the
        // pretty-printed text on disk.
        MoreCursesConfig.load();
        assertEquals(0.1F, MoreCursesConfig.get().curseOnEnchantingTableProbability);
        assertTrue(Files.readString(Scenes.CONFIG).contains("\"curseOnEnchantingTableProbability\": 0.1"));
        // An edited file is read back on the next load.
        Scenes.probability(0.75F);
        assertEquals(0.75F, MoreCursesConfig.get().curseOnEnchantingTableProbability);
    }
}
