/*
 * Shared setup for the tests. start runs the mod's main entrypoints once, world and player give
 * each test the same noon world and spawn spot, and stack enchants a new item from the world's
 * registry. probability rewrites the config file and reloads it.
 */
package net.lantalor.more_curses;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.lantalor.more_curses.config.MoreCursesConfig;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

/** Starts the mod once, as the loader does, and builds the worlds, players and items the tests use. */
final class Scenes {
    static final Path CONFIG = Path.of("config", "more_curses.json");
    private static boolean started;

    static synchronized void start() {
        // The flag, checked under the lock, limits onInitialize to one call even when test classes
        // run in parallel, because the loader builds new entrypoint objects on each lookup.
        if (!started) {
            started = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        }
    }

    /** Noon, a stone floor at y 63 from -20 to 20, and a seeded random. */
    static class_3218 world() {
        class_3218 world = new class_3218();
        world.time = 6000;
        // A fixed seed repeats the rolls from run to run; tests that need a particular roll
        // replace world.random.
        world.random = class_5819.of(new Random(1)::nextDouble);
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) world.method_8501(new class_2338(x, 63, z), class_2680.STONE);
        }
        return world;
    }

    static class_3222 player(class_3218 world, String name) {
        class_3222 player = new class_3222(world, name);
        // The block centre above the stone at y 63.
        player.setPos(0.5, 64, 0.5, 0, 0);
        return player;
    }

    static class_1799 stack(class_1937 world, class_1792 item, class_5321<class_1887> enchantment, int level) {
        return new class_1799(item).enchant(world.method_30349().method_30530(class_7924.field_41265).entry(enchantment), level);
    }

    static void probability(float probability) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // A float prints as 0.5 or 1.0, which is valid JSON. load then replaces the config that
        // get returns.
        Files.writeString(CONFIG, "{\"curseOnEnchantingTableProbability\": " + probability + "}");
        MoreCursesConfig.load();
    }
}
