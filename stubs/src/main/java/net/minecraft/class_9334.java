// Stands in for Minecraft's DataComponentTypes.
package net.minecraft;

public interface class_9334 { class_9331<class_9304> field_49633 = new class_9331<>() {}; }
