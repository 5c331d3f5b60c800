// Stands in for Minecraft's EntityAttributeInstance: a base value and modifiers by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Minecraft, value has no multiplied-base step and no clamp to the attribute's range, and
 * modifiers keep insertion order.
 */
public class class_1324 {
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double base;

    public class_1324(double base) { this.base = base; }
    public void method_6192(double base) { this.base = base; }
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }
    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
    }

    /** (base + every ADD_VALUE) * each (1 + ADD_MULTIPLIED_TOTAL). */
    public double value() {
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) value += m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) value *= 1 + m.comp_2449();
        return value;
    }
}
