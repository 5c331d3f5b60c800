// Stands in for Minecraft's DamageTypes: the keys the mod and the scenes use.
package net.minecraft;

public interface class_8111 {
    class_5321<class_8110> field_42337 = key("on_fire"), PLAYER_ATTACK = key("player_attack"), ARROW = key("arrow");

    private static class_5321<class_8110> key(String path) { return class_5321.method_29179(class_7924.field_42534, class_2960.parse(path)); }
}
