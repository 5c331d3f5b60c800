// Stands in for Minecraft's DamageSources: damage sources made from the damage type registry.
package net.minecraft;

public record class_8109(class_2378<class_8110> types) {
    public class_1282 method_48795(class_5321<class_8110> key) { return create(key, null); }
    public class_1282 create(class_5321<class_8110> key, class_1297 attacker) { return new class_1282(types.entry(key), attacker); }
}
