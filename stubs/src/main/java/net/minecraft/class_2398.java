// Stands in for Minecraft's ParticleTypes.
package net.minecraft;

public interface class_2398 { class_2400 field_11214 = new class_2400("minecraft:portal"), field_23114 = new class_2400("minecraft:soul"); }
