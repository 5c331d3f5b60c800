// Stands in for Minecraft's Explosion.
package net.minecraft;

public class class_1927 {}
