/*
 * Runs the mod outside a game: it calls each main and fabric-datagen entrypoint the loader finds,
 * builds a noon world with a stone floor, and then plays three scenes whose results are printed.
 * The tooltip scene compares a Mets-cursed sword with a plain one. In the sleep scene Steve wears
 * an Insomnia chestplate, and in the last Alex, in Ender boots, is hit by an arrow. Enchantments
 * come from the world's registry, so the world has to be built before any cursed item.
 */
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.lantalor.more_curses.util.EnchantmentFetcher;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7924;
import net.minecraft.class_8111;

/** Does the host's part: starts the mod as the game would, then plays a few short scenes. */
public class Example {
    public static void main(String[] args) {
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
            .forEach(entrypoint -> entrypoint.onInitializeDataGenerator(new FabricDataGenerator()));

        class_3218 world = new class_3218();
        world.time = 6000;
        // Stone at y 63 from -20 to 20 puts ground under Steve at y 64 and gives the Ender curse
        // solid blocks to land on.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) world.method_8501(new class_2338(x, 63, z), class_2680.STONE);
        }
        class_3222 steve = new class_3222(world, "Steve");
        steve.setPos(0.5, 64, 0.5, 0, 0);
        for (int i = 0; i < 20; i++) world.tick();
        class_2378<class_1887> enchantments = world.method_30349().method_30530(class_7924.field_41265);

        System.out.println("\n-- Tooltips of a Mets-cursed sword and a plain one");
        class_1799 metsSword = new class_1799(class_1802.DIAMOND_SWORD).enchant(enchantments.entry(EnchantmentFetcher.METS_CURSE_KEY), 1);
        for (class_1799 sword : List.of(metsSword, new class_1799(class_1802.DIAMOND_SWORD))) {
            // method_7950 gets null for its first and third arguments; the scene only reads the
            // lines it returns.
            sword.method_7950(null, steve, null).forEach(line -> System.out.println("  " + line.getString()));
        }

        System.out.println("\n-- Steve, wearing a chestplate with the Curse of Insomnia, tries to sleep");
        steve.equip(class_1304.field_6174, new class_1799(class_1802.DIAMOND_CHESTPLATE).enchant(enchantments.entry(EnchantmentFetcher.INSOMNIA_CURSE_KEY), 1));
        steve.method_7269(new class_2338(0, 64, 0));

        System.out.println("\n-- Alex, wearing boots with the Curse of Ender, is hit by an arrow");
        class_3222 alex = new class_3222(world, "Alex");
        alex.setPos(3.5, 64, 3.5, 0, 0);
        alex.equip(class_1304.field_6166, new class_1799(class_1802.DIAMOND_BOOTS).enchant(enchantments.entry(EnchantmentFetcher.ENDER_CURSE_KEY), 1));
        // The arrow source has no attacker. The Ender tests expect such a hit to be refused and
        // the wearer to stay at 20 health.
        class_1282 arrow = world.method_48963().create(class_8111.ARROW, null);
        System.out.println("hit landed: " + alex.method_5643(arrow, 4) + ", Alex's health: " + alex.method_6032());
    }
}
