// Stands in for Minecraft's EquipmentSlot: main hand, feet, legs, chest, head.
package net.minecraft;

public enum class_1304 { MAINHAND, field_6166, field_6172, field_6174, field_6169 }
