// Stands in for Minecraft's SoundEvents.
package net.minecraft;

/**
 * Exact sine and cosine, unlike Minecraft's lookup table.
 */
public interface class_3417 {
    class_3414 field_14879 = new class_3414("minecraft:entity.enderman.teleport"), field_15016 = new class_3414("minecraft:entity.player.attack.crit"),
        field_14562 = new class_3414("minecraft:entity.zombie.attack_wooden_door"), field_23118 = new class_3414("minecraft:block.respawn_anchor.set_spawn");
}
