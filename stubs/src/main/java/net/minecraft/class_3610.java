// Stands in for Minecraft's FluidState: only whether it is empty.
package net.minecraft;

public record class_3610(boolean method_15769) {}
