// Stands in for Minecraft's RegistryKeys.
package net.minecraft;

public interface class_7924 { class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry("enchantment"); class_5321<class_2378<class_8110>> field_42534 = class_5321.ofRegistry("damage_type"); }
