// Stands in for Minecraft's BlockPos: a block's whole coordinates (getX, getY, getZ).
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public class_2338 method_10074() { return method_10086(-1); }
    public class_2338 method_10084() { return method_10086(1); }
    public class_2338 method_10086(int n) { return new class_2338(method_10263, method_10264 + n, method_10260); }
}
