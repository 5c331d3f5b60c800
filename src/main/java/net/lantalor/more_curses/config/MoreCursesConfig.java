package net.lantalor.more_curses.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;
import net.lantalor.more_curses.MoreCurses;

/**
 * Settings kept in more_curses.json in the loader's config folder. A missing file is written with
 * the defaults, so players find every setting there after the first start.
 */
public class MoreCursesConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static MoreCursesConfig instance = new MoreCursesConfig();

    // Chance, from 0.0 to 1.0, that an enchanting table offer gains one fitting curse.
    public float curseOnEnchantingTableProbability = 0.1F;

    public static void load() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve(MoreCurses.MOD_ID + ".json");
        try {
            if (Files.exists(file)) {
                instance = GSON.fromJson(Files.readString(file), MoreCursesConfig.class);
            } else {
                instance = new MoreCursesConfig();
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(instance));
            }
        } catch (IOException e) {
            // The game still starts; the defaults stay in use.
            MoreCurses.LOGGER.error("[More Curses] Could not read or write {}", file, e);
        }
    }

    public static MoreCursesConfig get() {
        return instance;
    }
}
