// Stands in for Minecraft's Items: the few items the example and tests use.
package net.minecraft;

public interface class_1802 {
    class_1792 DIAMOND_SWORD = new class_1792("minecraft:diamond_sword", 1561, "minecraft:enchantable/weapon", "minecraft:enchantable/sharp_weapon", "minecraft:enchantable/durability"),
        DIAMOND_CHESTPLATE = new class_1792("minecraft:diamond_chestplate", 528, "minecraft:enchantable/armor", "minecraft:enchantable/durability"),
        DIAMOND_BOOTS = new class_1792("minecraft:diamond_boots", 429, "minecraft:enchantable/armor", "minecraft:enchantable/durability");
}
