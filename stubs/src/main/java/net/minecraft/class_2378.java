// Stands in for Minecraft's Registry: its entries by key, each knowing its tags.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * A tag matching no entry gives an empty Optional, and entry throws on unknown keys.
 */
public interface class_2378<T> {
    Map<class_5321<T>, class_6880<T>> entries();

    default Optional<class_6885.class_6888<T>> method_40266(class_6862<T> tag) {
        List<class_6880<T>> tagged = entries().values().stream().filter(e -> e.tags().contains(tag.comp_327())).toList();
        return tagged.isEmpty() ? Optional.empty() : Optional.of(new class_6885.class_6888<>(tagged));
    }

    default class_6880<T> entry(class_5321<T> key) {
        class_6880<T> entry = entries().get(key);
        if (entry == null) throw new IllegalStateException("Missing registry entry: " + key.value());
        return entry;
    }
}
