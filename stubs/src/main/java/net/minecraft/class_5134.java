// Stands in for Minecraft's EntityAttributes: max health, attack damage and scale.
package net.minecraft;

import java.util.Set;

public interface class_5134 {
    class_6880<class_1320> field_23716 = attribute("generic.max_health", 20), field_23721 = attribute("generic.attack_damage", 1), field_47760 = attribute("generic.scale", 1);

    private static class_6880<class_1320> attribute(String id, double base) { return new class_6880.Reference<>(null, new class_1320(id, base), Set.of()); }
}
