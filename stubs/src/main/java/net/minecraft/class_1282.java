// Stands in for Minecraft's DamageSource: a damage type and the entity behind it.
package net.minecraft;

public record class_1282(class_6880<class_8110> type, class_1297 method_5529) {
    public boolean method_48789(class_6862<class_8110> tag) { return type.tags().contains(tag.comp_327()); }
    public boolean method_49708(class_5321<class_8110> key) { return type.method_40225(key); }
}
