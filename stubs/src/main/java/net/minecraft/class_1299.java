// Stands in for Minecraft's EntityType.
package net.minecraft;

public class class_1299<T> { public static final class_1299<class_3222> PLAYER = new class_1299<>(); }
