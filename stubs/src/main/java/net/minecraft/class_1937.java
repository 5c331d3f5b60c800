// Stands in for Minecraft's World: time, blocks, sky, random, players, registries, sounds and explosions.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Blocks absent from the map read as air, and tick advances time and then ticks a copy of the
 * players list, so a player may be removed mid-tick. Unlike Minecraft, explosions hurt only
 * players and break nothing, while sounds and other events become lines.
 */
public abstract class class_1937 implements class_1922 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final class_5455 registries = class_5455.load();
    private final class_8109 damageSources = new class_8109(registries.method_30530(class_7924.field_42534));
    public final List<class_3222> players = new ArrayList<>();
    /** Everything a player would see or hear, in order. */
    public final List<String> lines = new ArrayList<>();
    public class_5819 random = class_5819.of(new Random()::nextDouble);
    public long time;

    public void say(String line) {
        System.out.println(line);
        lines.add(line);
    }

    public void tick() {
        time++;
        List.copyOf(players).forEach(class_3222::method_5773);
    }

    public long method_8532() { return time; }
    public boolean method_8530() { return time % 24000 < 13000; }
    public boolean method_8608() { return false; }
    public int method_31600() { return 320; }
    public int method_31607() { return -64; }
    public class_5819 method_8409() { return random; }
    public class_8109 method_48963() { return damageSources; }
    public class_5455 method_30349() { return registries; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    /** No non-air block above the position. */
    public boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y <= method_31600(); y++) {
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        }
        return true;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        say(String.format("[sound] %s at %.1f %.1f %.1f", sound.id(), x, y, z));
    }

    /** Hurts the players within 2 * power, as the game's explosion does in the open. */
    public class_1927 method_55117(class_1297 entity, class_1282 source, class_5362 behavior, double x, double y, double z, float power, boolean fire, class_7867 type) {
        say(String.format("[explosion] power %.0f at %.1f %.1f %.1f", power, x, y, z));
        for (class_3222 player : List.copyOf(players)) {
            double dx = player.method_23317() - x, dy = player.method_23318() - y, dz = player.method_23321() - z;
            double impact = 1 - Math.sqrt(dx * dx + dy * dy + dz * dz) / (2 * power);
            if (impact > 0) player.method_5643(source, (float) ((impact * impact + impact) / 2 * 7 * 2 * power + 1));
        }
        return new class_1927();
    }

    public enum class_7867 { field_40891 }
}
