// Stands in for Fabric Loader's FabricLoader: the mods' entrypoints and the config folder.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return new FabricLoader() {};
    }

    /** Every fabric.mod.json on the class path. */
    static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
        return mods;
    }

    default <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints == null || !entrypoints.has(key)) continue;
            for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                try {
                    // A new object on each call; Fabric Loader creates each entrypoint once and
                    // reuses it.
                    found.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entrypoint " + name, e);
                }
            }
        }
        return found;
    }

    default Path getConfigDir() {
        // Relative to the working directory, unlike Fabric Loader's config folder under the game
        // directory.
        return Path.of("config");
    }
}
