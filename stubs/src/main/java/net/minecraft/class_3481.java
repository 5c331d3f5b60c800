// Stands in for Minecraft's BlockTags.
package net.minecraft;

public interface class_3481 { class_6862<class_2248> field_15503 = new class_6862<>(null, class_2960.parse("leaves")); }
