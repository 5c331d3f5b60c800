// Stands in for Minecraft's Text: translatable texts, resolved through assets/<ns>/lang/en_us.json.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43471(String key) { return new class_5250(key); }
    static class_5250 method_43469(String key, Object[] args) { return new class_5250(key, args); }
}
