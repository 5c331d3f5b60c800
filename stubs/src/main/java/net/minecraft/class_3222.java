// Stands in for Minecraft's ServerPlayerEntity: the player the server ticks, moves, saves and respawns.
package net.minecraft;

import com.mojang.datafixers.util.Either;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
        world.players.add(this);
    }

    @Override public boolean method_5643(class_1282 source, float amount) { return super.method_5643(source, amount); }
    @Override public Either<class_1657.class_1658, class_3902> method_7269(class_2338 pos) { return super.method_7269(pos); }
    @Override public void method_5773() { super.method_5773(); }
    @Override protected void method_5652(class_2487 nbt) {}
    @Override protected void method_5749(class_2487 nbt) {}

    /** Respawn or return: a player returning alive keeps what the old one wore and its health. */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
        if (alive) {
            equipment.putAll(oldPlayer.equipment);
            method_6033(oldPlayer.method_6032());
        }
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z, yaw, pitch);
        world.say(String.format("[teleport] %s to %.1f %.1f %.1f", name, x, y, z));
    }
}
