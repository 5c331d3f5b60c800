/*
 * Keeps one class_1297 per thread: set stores it, get reads it back only on that same thread, and
 * clear removes it.
 */
package net.lantalor.more_curses.util;

import net.minecraft.class_1297;

public class CurrentTargetTracker {
    private static final ThreadLocal<class_1297> CURRENT_TARGET = new ThreadLocal<>();
    public static void set(class_1297 target) { CURRENT_TARGET.set(target); }
    public static class_1297 get() { return CURRENT_TARGET.get(); }
    /**
     * Removing the value keeps a later get on this thread from seeing an old target.
     */
    public static void clear() { CURRENT_TARGET.remove(); }
}
