// Stands in for Minecraft's Item: an id, a max damage and the item tags it is in.
package net.minecraft;

import java.util.List;

public class class_1792 {
    public final String id;
    final int maxDamage;
    private final List<String> tags;

    public class_1792(String id, int maxDamage, String... tags) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.tags = List.of(tags);
    }

    /** Matches an item id, or an item tag written as #tag. */
    boolean is(String idOrTag) {
        return idOrTag.startsWith("#") ? tags.contains(idOrTag.substring(1)) : id.equals(idOrTag);
    }

    public interface class_9635 {}
}
