// Stands in for Minecraft's DamageType: the one field of its data file the stand-in reads.
package net.minecraft;

public record class_8110(String comp_1242) {}
