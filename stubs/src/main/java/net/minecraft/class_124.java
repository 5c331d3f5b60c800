// Stands in for Minecraft's Formatting: the colours the mod gives its texts.
package net.minecraft;

public enum class_124 { field_1061, field_1064, field_1079 }
