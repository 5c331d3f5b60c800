// Stands in for Minecraft's LivingEntity: health, attributes, equipment, knockback and damage.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only three attributes exist, each starting at its base value, and any other gives null. Unlike
 * Minecraft, a hit ignores armour and invulnerability ticks: health drops at once, clamped to
 * 0..max, and a fatal hit writes a death line to the world.
 */
public abstract class class_1309 extends class_1297 {
    final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private float health = 20;
    private class_1282 lastDamageSource;
    public double velocityX, velocityZ;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        for (class_6880<class_1320> attribute : List.of(class_5134.field_23716, class_5134.field_23721, class_5134.field_47760)) {
            attributes.put(attribute, new class_1324(attribute.comp_349().base()));
        }
    }

    public boolean method_5999() { return false; }
    public boolean method_6094() { return false; }

    /** Lowers health; false once dead. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (health <= 0) return false;
        lastDamageSource = source;
        method_6033(health - amount);
        if (health <= 0) world.say("[death] " + class_2561.method_43469("death.attack." + source.type().comp_349().comp_1242(), new Object[]{name}).getString());
        return true;
    }

    public void method_6005(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        velocityX = velocityX / 2 - x / length * strength;
        velocityZ = velocityZ / 2 - z / length * strength;
    }

    public float method_6032() { return health; }
    public void method_6033(float health) { this.health = class_3532.method_15363(health, 0, method_6063()); }
    public float method_6063() { return (float) method_5996(class_5134.field_23716).value(); }
    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    public class_1282 method_6081() { return lastDamageSource; }
    public boolean method_6039() { return false; }
    public void equip(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }
    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.EMPTY); }
    public class_1799 method_6047() { return method_6118(class_1304.MAINHAND); }

    public Iterable<class_1799> method_5661() {
        return List.of(method_6118(class_1304.field_6166), method_6118(class_1304.field_6172), method_6118(class_1304.field_6174), method_6118(class_1304.field_6169));
    }

    public void method_20235(class_1792 item, class_1304 slot) { world.say("[item] " + name + "'s " + item.id + " broke"); }
}
