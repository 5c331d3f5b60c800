/*
 * Declares four constant keys, each built once at class load by method_29179 from the registry
 * reference class_7924.field_42534 and an identifier in the more_curses namespace.
 */
package net.lantalor.more_curses.registry;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class MoreCursesDamageTypes {
    /**
     * The paths explosiveness_curse and death_curse also name keys in EnchantmentFetcher, but
     * those use class_7924.field_41265, so each pair stays two distinct keys.
     */
    public static final class_5321<class_8110> EXPLOSIVENESS_CURSE =
        class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("more_curses", "explosiveness_curse"));
    public static final class_5321<class_8110> DEATH_CURSE =
        class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("more_curses", "death_curse"));
    public static final class_5321<class_8110> ENDER_WATER_DAMAGE =
        class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("more_curses", "ender_water_damage"));
    public static final class_5321<class_8110> SUNLIGHT_BURN =
        class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("more_curses", "sunlight_burn"));
}
