// Stands in for Minecraft's Entity: position, facing, world, age and fire.
package net.minecraft;

/**
 * Position and facing come only from setPos, and the type argument is dropped. Unlike Minecraft,
 * where eye height depends on the entity type, eye height here is always y + 1.62.
 */
public abstract class class_1297 {
    protected final class_1937 world;
    public String name = "entity";
    public int field_6012;
    private double x, y, z;
    private float yaw, pitch;
    private int fireTicks;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
    }

    public void setPos(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23320() { return y + 1.62; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public class_1937 method_37908() { return world; }
    public class_5819 method_59922() { return world.method_8409(); }
    public boolean method_5637() { return !world.method_8320(class_2338.method_49637(x, y, z)).method_26227().method_15769(); }
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }
    public boolean method_5809() { return fireTicks > 0; }
    public boolean method_5643(class_1282 source, float amount) { return false; }

    /** Ages by one; while burning, every 20th fire tick deals 1 on_fire damage. */
    public void method_5773() {
        field_6012++;
        if (fireTicks > 0) {
            if (fireTicks % 20 == 0) method_5643(world.method_48963().method_48795(class_8111.field_42337), 1);
            fireTicks--;
        }
    }

    protected abstract void method_5652(class_2487 nbt);
    protected abstract void method_5749(class_2487 nbt);

    public class_2487 writeNbt(class_2487 nbt) {
        method_5652(nbt);
        return nbt;
    }

    public void readNbt(class_2487 nbt) { method_5749(nbt); }
}
