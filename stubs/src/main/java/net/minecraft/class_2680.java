// Stands in for Minecraft's BlockState: air, a solid block or a fluid, with its block tags.
package net.minecraft;

import java.util.List;

public record class_2680(boolean solid, boolean fluid, class_6862<?>... tags) {
    public static final class_2680 AIR = new class_2680(false, false), STONE = new class_2680(true, false), WATER = new class_2680(false, true);

    public boolean method_26164(class_6862<class_2248> tag) { return List.of(tags).contains(tag); }
    public boolean method_26212(class_1922 world, class_2338 pos) { return solid; }
    public boolean method_26215() { return !solid && !fluid; }
    public class_265 method_26220(class_1922 world, class_2338 pos) { return new class_265(!solid); }
    public class_3610 method_26227() { return new class_3610(!fluid); }
}
