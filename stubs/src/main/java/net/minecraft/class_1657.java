// Stands in for Minecraft's PlayerEntity: game mode, attack, sleep and messages.
package net.minecraft;

import com.mojang.datafixers.util.Either;

/**
 * Unlike Minecraft, an attack ignores cooldown, critical hits and enchantments, and sleeping
 * always succeeds with only a message.
 */
public abstract class class_1657 extends class_1309 {
    public boolean creative, spectator;

    public class_1657(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    @Override public void method_5773() { super.method_5773(); }
    @Override public boolean method_5643(class_1282 source, float amount) { return super.method_5643(source, amount); }

    /** Damages the target by the attack damage value, then wears the main-hand stack by 1. */
    public void method_7324(class_1297 target) {
        target.method_5643(world.method_48963().create(class_8111.PLAYER_ATTACK, this), (float) method_5996(class_5134.field_23721).value());
        if (this instanceof class_3222 player) method_6047().method_7956(1, (class_3218) world, player, item -> method_20235(item, class_1304.MAINHAND));
    }

    public Either<class_1658, class_3902> method_7269(class_2338 pos) {
        world.say("[sleep] " + name + " falls asleep");
        return Either.right(class_3902.field_17274);
    }

    public boolean method_7325() { return spectator; }
    public boolean method_7337() { return creative; }
    public void method_7353(class_2561 text, boolean overlay) { world.say((overlay ? "[action bar] " : "[chat] ") + text.getString()); }

    public enum class_1658 { field_7531 }
}
