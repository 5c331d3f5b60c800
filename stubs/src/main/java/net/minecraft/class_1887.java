// Stands in for Minecraft's Enchantment: the fields of its data file that the stand-in reads.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;

/**
 * fromJson reads supported_items and exclusive_set as an id, #tag or list, empty when absent;
 * unlike the game, description must be a translate object.
 */
public record class_1887(class_2561 comp_2686, List<String> supportedItems, int maxLevel, List<String> exclusiveSet) {
    static class_1887 fromJson(JsonObject json) {
        return new class_1887(class_2561.method_43471(json.getAsJsonObject("description").get("translate").getAsString()),
            ids(json.get("supported_items")), json.get("max_level").getAsInt(), ids(json.get("exclusive_set")));
    }

    /** An id, a #tag, or a list of them. */
    private static List<String> ids(JsonElement json) {
        if (json == null) return List.of();
        return json.isJsonArray() ? json.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList() : List.of(json.getAsString());
    }

    public boolean method_8192(class_1799 stack) {
        return supportedItems.stream().anyMatch(stack.method_7909()::is);
    }

    public static boolean method_60033(class_6880<class_1887> first, class_6880<class_1887> second) {
        return !first.equals(second) && !first.comp_349().excludes(second) && !second.comp_349().excludes(first);
    }

    private boolean excludes(class_6880<class_1887> other) {
        return exclusiveSet.stream().anyMatch(id -> id.startsWith("#")
            ? other.tags().contains(class_2960.parse(id.substring(1)))
            : other.key().value().equals(class_2960.parse(id)));
    }
}
