// Stands in for Minecraft's ServerWorld: the world on the server, which spawns particles.
package net.minecraft;

public class class_3218 extends class_1937 {
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        say(String.format("[particles] %d %s at %.1f %.1f %.1f", count, particle.id(), x, y, z));
        return count;
    }
}
