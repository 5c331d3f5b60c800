// Stands in for Minecraft's Random, drawn from one source of doubles in [0, 1).
package net.minecraft;

import java.util.function.DoubleSupplier;

public interface class_5819 {
    int method_43048(int bound);
    float method_43057();
    double method_43058();

    static class_5819 of(DoubleSupplier next) {
        return new class_5819() {
            public int method_43048(int bound) { return (int) (next.getAsDouble() * bound); }
            public float method_43057() { return (float) next.getAsDouble(); }
            public double method_43058() { return next.getAsDouble(); }
        };
    }
}
