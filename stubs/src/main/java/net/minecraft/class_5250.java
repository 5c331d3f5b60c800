// Stands in for Minecraft's MutableText: a translation key, its arguments and a colour.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {
    private static Map<String, String> lang;
    private final String key;
    private final Object[] args;
    public class_124 formatting;

    class_5250(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    /** The key's line formatted with the arguments; a key without a line shows the key. */
    @Override
    public String getString() {
        if (lang == null) {
            Map<String, String> lines = new HashMap<>();
            class_5455.resources("assets").forEach((path, json) -> {
                if (path.endsWith("/lang/en_us.json")) json.entrySet().forEach(line -> lines.put(line.getKey(), line.getValue().getAsString()));
            });
            lang = lines;
        }
        return String.format(lang.getOrDefault(key, key), args);
    }
}
