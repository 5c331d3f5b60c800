// Stands in for Minecraft's NbtCompound: named values, read as 0 or false when absent.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft, reading a key stored with another type throws ClassCastException.
 */
public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10544(String key, long value) { values.put(key, value); }
    public void method_10556(String key, boolean value) { values.put(key, value); }
    public int method_10550(String key) { return (int) values.getOrDefault(key, 0); }
    public long method_10537(String key) { return (long) values.getOrDefault(key, 0L); }
    public boolean method_10577(String key) { return (boolean) values.getOrDefault(key, false); }
}
