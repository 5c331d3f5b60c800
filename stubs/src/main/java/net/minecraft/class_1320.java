// Stands in for Minecraft's EntityAttribute: a name and a base value.
package net.minecraft;

public record class_1320(String id, double base) {}
