// Stands in for Minecraft's DamageTypeTags.
package net.minecraft;

public interface class_8103 { class_6862<class_8110> field_42247 = new class_6862<>(class_7924.field_42534, class_2960.parse("is_projectile")); }
