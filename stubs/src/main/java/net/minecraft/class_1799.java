// Stands in for Minecraft's ItemStack: an item, a count, its damage and its enchantments.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

/**
 * EMPTY has a null item and count 0, and method_57824 answers only the enchantments component.
 * Unlike Minecraft, wear ignores Unbreaking, and tooltips hold only the name and enchantment
 * descriptions before the Fabric tooltip event runs.
 */
public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null);
    private final class_1792 item;
    private final class_9304 enchantments = new class_9304();
    private int count;
    private int damage;

    public class_1799(class_1792 item) {
        this.item = item;
        count = item == null ? 0 : 1;
    }

    public class_1799 enchant(class_6880<class_1887> enchantment, int level) {
        enchantments.levels.put(enchantment, level);
        return this;
    }

    public void setDamage(int damage) { this.damage = damage; }
    public class_1792 method_7909() { return item; }
    public boolean method_7960() { return item == null || count <= 0; }
    public boolean method_7963() { return item != null && item.maxDamage > 0; }
    public int method_7919() { return damage; }
    public int method_7936() { return item.maxDamage; }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) { return type == class_9334.field_49633 ? (T) enchantments : null; }

    public void method_7934(int amount) { count -= amount; }

    /** Creative players wear nothing; at max damage the stack shrinks by one and onBreak runs. */
    public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> onBreak) {
        if (!method_7963() || player != null && player.method_7337()) return;
        damage += amount;
        if (damage >= method_7936()) {
            method_7934(1);
            damage = 0;
            onBreak.accept(item);
        }
    }

    public List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) {
        List<class_2561> lines = new ArrayList<>(List.of(class_2561.method_43471("item." + item.id.replace(':', '.'))));
        enchantments.method_57534().forEach(enchantment -> lines.add(enchantment.comp_349().comp_2686()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }
}
