// Stands in for Minecraft's DynamicRegistryManager: the data-driven registries, read from data/ of every class-path root.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Builds only the enchantment and damage type registries, from the data/ JSON files of every
 * class-path root. Here method_30530 gives null for any other registry key, where Minecraft's
 * lookup throws. Each tag "values" item is read as a plain entry id string, with no tag references
 * or required flags. Ids not found in the registry are skipped rather than failing the load.
 */
public interface class_5455 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    static class_5455 load() {
        Map<String, JsonObject> data = resources("data");
        Map<class_5321<?>, class_2378<?>> registries = Map.of(
            class_7924.field_41265, read(data, class_7924.field_41265, class_1887::fromJson),
            class_7924.field_42534, read(data, class_7924.field_42534, json -> new class_8110(json.get("message_id").getAsString())));
        return new class_5455() {
            @SuppressWarnings("unchecked")
            public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) { return (class_2378<E>) registries.get(key); }
        };
    }

    /** Entries from <ns>/<registry>/<name>.json, then tags from <ns>/tags/<registry>/<name>.json ("values" ids). */
    private static <T> class_2378<T> read(Map<String, JsonObject> data, class_5321<class_2378<T>> registry, Function<JsonObject, T> parse) {
        String kind = registry.value().path() + "/";
        Map<class_5321<T>, class_6880<T>> entries = new LinkedHashMap<>();
        data.forEach((path, json) -> {
            String[] part = path.split("/", 2);
            if (part[1].startsWith(kind)) {
                class_5321<T> key = class_5321.method_29179(registry, new class_2960(part[0], name(part[1], kind)));
                entries.put(key, new class_6880.Reference<>(key, parse.apply(json), new HashSet<>()));
            }
        });
        data.forEach((path, json) -> {
            String[] part = path.split("/", 2);
            if (!part[1].startsWith("tags/" + kind)) return;
            class_2960 tag = new class_2960(part[0], name(part[1], "tags/" + kind));
            json.getAsJsonArray("values").forEach(id -> {
                class_6880<T> entry = entries.get(class_5321.method_29179(registry, class_2960.parse(id.getAsString())));
                if (entry != null) entry.tags().add(tag);
            });
        });
        return () -> entries;
    }

    private static String name(String path, String folder) {
        return path.substring(folder.length(), path.length() - ".json".length());
    }

    /** Every .json file under the given folder of each class-path root, by its path below that folder. */
    static Map<String, JsonObject> resources(String folder) {
        Map<String, JsonObject> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources(folder))) {
                URI uri = url.toURI();
                Path root;
                try {
                    root = Path.of(uri);
                } catch (FileSystemNotFoundException e) {
                    FileSystems.newFileSystem(uri, Map.of());
                    root = Path.of(uri);
                }
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : files.filter(p -> p.toString().endsWith(".json")).toList()) {
                        found.put(root.relativize(file).toString(), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read " + folder + "/", e);
        }
        return found;
    }
}
