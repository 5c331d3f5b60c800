// Stands in for Minecraft's EnchantmentScreenHandler: the enchanting table's offer for one slot.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1718 {
    private final class_5819 field_7811;

    public class_1718(class_5819 random) {
        field_7811 = random;
    }

    /** One random non-curse enchantment that accepts the item, at a level from 1 to its max; none below level 1. */
    public List<class_1889> method_7637(class_5455 registries, class_1799 stack, int slot, int level) {
        List<class_6880<class_1887>> fitting = registries.method_30530(class_7924.field_41265).entries().values().stream()
            .filter(e -> !e.tags().contains(class_9636.field_51551.comp_327()) && e.comp_349().method_8192(stack)).toList();
        List<class_1889> offers = new ArrayList<>();
        if (level >= 1 && !fitting.isEmpty()) {
            class_6880<class_1887> enchantment = fitting.get(field_7811.method_43048(fitting.size()));
            offers.add(new class_1889(enchantment, 1 + field_7811.method_43048(enchantment.comp_349().maxLevel())));
        }
        return offers;
    }
}
