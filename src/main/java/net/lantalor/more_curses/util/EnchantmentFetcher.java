package net.lantalor.more_curses.util;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

/**
 * Utility to fetch enchantment levels from ItemStacks and entities for all curses/buffs.
 */
public class EnchantmentFetcher {
    // --- Registry keys for all enchantments ---
    public static final class_5321<class_1887> UNDEAD_CURSE_KEY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("more_curses", "undead_curse"));
    /**
     * Shares its path with MoreCursesDamageTypes.EXPLOSIVENESS_CURSE but points into a different
     * registry, so the two keys are not interchangeable.
     */
    public static final class_5321<class_1887> EXPLOSIVENESS_CURSE_KEY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("more_curses", "explosiveness_curse"));
    /**
     * Vanilla key, not a curse from this mod; it is only read from the main hand.
     */
    public static final class_5321<class_1887> SMITE_KEY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("minecraft", "smite"));
    /**
     * Also shares its path with MoreCursesDamageTypes.DEATH_CURSE; the registries differ, so
     * renaming one path does not rename the other.
     */
    public static final class_5321<class_1887> DEATH_CURSE_KEY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("more_curses", "death_curse"));
    public static final class_5321<class_1887> ENDER_CURSE_KEY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("more_curses", "ender_curse"));
    public static final class_5321<class_1887> METS_CURSE_KEY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("more_curses", "mets_curse"));
    public static final class_5321<class_1887> RESIZING_CURSE_KEY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("more_curses", "resizing_curse"));
    public static final class_5321<class_1887> INSOMNIA_CURSE_KEY = class_5321.method_29179(class_7924.field_41265, class_2960.method_60655("more_curses", "insomnia_curse"));

    /**
     * Gets the level of a given enchantment on the given item stack.
     * Returns 0 if not present.
     */
    private static int getEnchantmentLevel(class_1799 stack, class_5321<class_1887> enchantmentKey) {
        // Null and empty stacks both count as level 0, so callers may pass unfilled slots without
        // checking them first.
        if (stack == null || stack.method_7960()) return 0;
        class_9304 component = stack.method_57824(class_9334.field_49633);
        // A stack lacking the enchantment component also reads as 0 instead of failing.
        if (component == null) return 0;
        for (class_6880<class_1887> entry : component.method_57534()) {
            // Matching goes by key, so the first entry with that key decides the level; an
            // enchantment that was never registered is simply never found.
            if (entry.method_40225(enchantmentKey)) {
                return component.method_57536(entry);
            }
        }
        return 0;
    }

    /**
     * Checks if a player has the Undead Curse by checking all armor slots.
     */
    public static boolean hasUndeadCurse(class_1657 player) {
        if (player == null) return false;
        // One cursed armor piece is enough; levels across pieces are not summed, and any level
        // from 1 up counts the same.
        for (class_1799 armor : player.method_5661()) {
            if (getEnchantmentLevel(armor, UNDEAD_CURSE_KEY) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if an item has the Explosiveness Curse.
     */
    public static boolean hasExplosivenessCurse(class_1799 stack) {
        return getEnchantmentLevel(stack, EXPLOSIVENESS_CURSE_KEY) > 0;
    }

    /**
     * Checks if an item has the Death Curse.
     */
    public static boolean hasDeathCurse(class_1799 stack) {
        return getEnchantmentLevel(stack, DEATH_CURSE_KEY) > 0;
    }

    /**
     * Checks if a player has the Ender Curse by checking all armor slots.
     */
    public static boolean hasEnderCursePlayer(class_1657 player) {
        if (player == null) return false;
        // Same any-piece rule as hasUndeadCurse.
        for (class_1799 armor : player.method_5661()) {
            if (getEnchantmentLevel(armor, ENDER_CURSE_KEY) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if an item has the Ender Curse (e.g., weapons, tools).
     */
    public static boolean hasEnderCurseItem(class_1799 stack) {
        return getEnchantmentLevel(stack, ENDER_CURSE_KEY) > 0;
    }

    /**
     * Checks if an item has the Mets Curse.
     */
    public static boolean hasMetsCurse(class_1799 stack) {
        return getEnchantmentLevel(stack, METS_CURSE_KEY) > 0;
    }

    /**
     * Checks if a player has the Resizing Curse by checking all armor slots.
     */
    public static boolean hasResizingCurse(class_1657 player) {
        if (player == null) return false;
        for (class_1799 armor : player.method_5661()) {
            if (getEnchantmentLevel(armor, RESIZING_CURSE_KEY) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if a player has the Insomnia Curse by checking all armor slots.
     */
    public static boolean hasInsomniaCurse(class_1657 player) {
        if (player == null) return false;
        for (class_1799 armor : player.method_5661()) {
            if (getEnchantmentLevel(armor, INSOMNIA_CURSE_KEY) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the level of the Smite enchantment on the entity's main hand item.
     */
    public static int getSmiteLevel(class_1309 attacker) {
        // A null attacker gives 0, the same result as an unenchanted or empty main hand.
        if (attacker == null) return 0;
        class_1799 weapon = attacker.method_6047();
        return getEnchantmentLevel(weapon, SMITE_KEY);
    }
}
