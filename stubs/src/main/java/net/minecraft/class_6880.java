// Stands in for Minecraft's RegistryEntry: a registered value, its key and the tags it is in.
package net.minecraft;

import java.util.Set;

public interface class_6880<T> {
    T comp_349();
    class_5321<T> key();
    Set<class_2960> tags();

    default boolean method_40225(class_5321<T> key) { return key.equals(key()); }

    record Reference<T>(class_5321<T> key, T comp_349, Set<class_2960> tags) implements class_6880<T> {}
}
