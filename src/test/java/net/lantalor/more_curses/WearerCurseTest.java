/*
 * Tests Undead, Resizing and Insomnia, each worn on a chestplate. Each test puts the cursed
 * chestplate on Steve through wearing and drives the world by ticking it or setting its time. It
 * then reads fire state, recorded damage sources, attribute values, modifiers by id, log lines and
 * saved NBT. night moves the clock through one night into the next morning, and the Insomnia tests
 * count nights that way.
 */
package net.lantalor.more_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import net.lantalor.more_curses.registry.MoreCursesDamageTypes;
import net.lantalor.more_curses.util.EnchantmentFetcher;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_1887;
import net.minecraft.class_8111;
import org.junit.jupiter.api.Test;

/** Undead, Resizing and Insomnia, worn on a chestplate. */
class WearerCurseTest {
    final class_3218 world = Scenes.world();
    final class_3222 player = Scenes.player(world, "Steve");

    /**
     * Puts a cursed diamond chestplate in the class_1304.field_6174 slot, replacing what was
     * there, and returns the player so calls can be chained.
     */
    class_3222 wearing(class_3222 player, class_5321<class_1887> curse) {
        player.equip(class_1304.field_6174, Scenes.stack(world, class_1802.DIAMOND_CHESTPLATE, curse, 1));
        return player;
    }

    class_1322 modifier(class_1324 attribute, String id) {
        // Looks a modifier up by the id more_curses:<id>; null means the curse has removed it.
        return attribute.method_6199(class_2960.method_60655("more_curses", id));
    }

    /** Ticks through the night of the given day into its morning. */
    void night(long day) {
        // One tick at 13000 into the day, then one at 22999. For day 2 that is 61000, then 70999.
        world.time = day * 24000 + 13000;
        world.tick();
        world.time = day * 24000 + 22999;
        world.tick();
    }

    @Test
    void undeadBurnsUnderTheNoonSkyAndTheFireCountsAsSunlight() {
        wearing(player, EnchantmentFetcher.UNDEAD_CURSE_KEY);
        // The first tick at noon sets Steve on fire. The second lets the fire hurt him, and that
        // damage is recorded as SUNLIGHT_BURN.
        world.tick();
        assertTrue(player.method_5809());
        world.tick();
        assertTrue(player.method_6081().method_49708(MoreCursesDamageTypes.SUNLIGHT_BURN));
    }

    @Test
    void undeadDoesNotBurnUnderARoofAtNightOrInWaterAndShadeFireStaysOnFire() {
        // The shades are a roof at y 70 above Steve, a clock at 14000, and water in his block.
        // Each runs in a new world so that one shade does not carry into the next.
        List<Consumer<class_3218>> shades = List.of(
            w -> w.method_8501(new class_2338(0, 70, 0), class_2680.STONE),
            w -> w.time = 14000,
            w -> w.method_8501(new class_2338(0, 64, 0), class_2680.WATER));
        for (Consumer<class_3218> shade : shades) {
            class_3218 world = Scenes.world();
            class_3222 player = wearing(Scenes.player(world, "Steve"), EnchantmentFetcher.UNDEAD_CURSE_KEY);
            shade.accept(world);
            world.tick();
            assertFalse(player.method_5809());
        }
        world.method_8501(new class_2338(0, 70, 0), class_2680.STONE);
        // Under the roof, fire set by method_5639 is recorded as field_42337 rather than as
        // sunlight.
        wearing(player, EnchantmentFetcher.UNDEAD_CURSE_KEY).method_5639(8);
        world.tick();
        assertTrue(player.method_6081().method_49708(class_8111.field_42337));
    }

    @Test
    void undeadPlayerCountsAsUndeadAndBreathesUnderWater() {
        class_3222 plain = Scenes.player(world, "Alex");
        wearing(player, EnchantmentFetcher.UNDEAD_CURSE_KEY);
        assertTrue(player.method_5999() && player.method_6094());
        assertFalse(plain.method_5999() || plain.method_6094());
    }

    @Test
    void undeadTakesSmiteBonusDamage() {
        class_3222 attacker = Scenes.player(world, "Alex");
        wearing(player, EnchantmentFetcher.UNDEAD_CURSE_KEY);
        attacker.equip(class_1304.MAINHAND, Scenes.stack(world, class_1802.DIAMOND_SWORD, EnchantmentFetcher.SMITE_KEY, 3));
        // Smite III on a hit of 1 takes 8.5: 20 less 8.5 is 11.5, so Smite adds 7.5.
        player.method_5643(world.method_48963().create(class_8111.PLAYER_ATTACK, attacker), 1);
        assertEquals(11.5F, player.method_6032());
        attacker.equip(class_1304.MAINHAND, new class_1799(class_1802.DIAMOND_SWORD));
        // A plain sword's hit of 1 takes only 1, from 11.5 to 10.5.
        player.method_5643(world.method_48963().create(class_8111.PLAYER_ATTACK, attacker), 1);
        assertEquals(10.5F, player.method_6032());
    }

    @Test
    void resizingFollowsHealthAndGoesWithTheArmour() {
        class_1324 scale = player.method_5996(class_5134.field_47760), damage = player.method_5996(class_5134.field_23721);
        wearing(player, EnchantmentFetcher.RESIZING_CURSE_KEY);
        // The rows lie on one line: from health 2 to 20 the size runs from 0.6 to 1.4, so 11, half
        // way, gives 1.0.
        float[][] healthToScale = {{20, 1.4F}, {11, 1.0F}, {2, 0.6F}};
        for (float[] row : healthToScale) {
            player.method_6033(row[0]);
            world.tick();
            assertEquals(row[1], scale.value(), 1e-6);
            assertEquals(row[1], damage.value(), 1e-6);
            assertEquals(class_1322.class_1323.field_6331, modifier(damage, "resizing_damage_modifier").comp_2450());
        }
        // Taking off the chestplate and ticking once removes both modifiers.
        player.equip(class_1304.field_6174, class_1799.EMPTY);
        world.tick();
        assertNull(modifier(scale, "resizing_scale_modifier"));
        assertNull(modifier(damage, "resizing_damage_modifier"));
    }

    @Test
    void resizingAtMaxHealthOfTwoOrLessUsesTheSmallestSize() {
        // With max health at 2, full health sits at the bottom of the range, and the test expects
        // the smallest size, 0.6.
        player.method_5996(class_5134.field_23716).method_6192(2);
        wearing(player, EnchantmentFetcher.RESIZING_CURSE_KEY);
        world.tick();
        assertEquals(0.6, player.method_5996(class_5134.field_47760).value(), 1e-6);
    }

    @Test
    void insomniaPreventsSleep() {
        // Alex, who has no curse, gets a right value, and the Insomnia wearer gets a left one. The
        // last log line is the reason shown to the player.
        assertTrue(Scenes.player(world, "Alex").method_7269(new class_2338(0, 64, 0)).right().isPresent());
        assertTrue(wearing(player, EnchantmentFetcher.INSOMNIA_CURSE_KEY).method_7269(new class_2338(0, 64, 0)).left().isPresent());
        assertEquals("[action bar] The Curse of Insomnia keeps you awake", world.lines.get(world.lines.size() - 1));
    }

    @Test
    void insomniaNightsRaiseDamageAndLowerMaxHealthUntilTheArmourComesOff() {
        wearing(player, EnchantmentFetcher.INSOMNIA_CURSE_KEY);
        for (int day = 0; day < 5; day++) night(day);
        // Five nights at 0.5 each raise damage from 1.0 to 3.5. The two heart-crack lines come
        // with max health down by 4, to 16, and health falls to match.
        assertEquals(3.5, player.method_5996(class_5134.field_23721).value(), 1e-6);
        assertEquals(16F, player.method_6063());
        assertEquals(16F, player.method_6032());
        assertTrue(world.lines.contains("[action bar] Sleepless nights: 5"));
        assertEquals(2, world.lines.stream().filter(line -> line.startsWith("[chat] Your heart cracks")).count());
        player.equip(class_1304.field_6174, class_1799.EMPTY);
        world.tick();
        assertEquals(1.0, player.method_5996(class_5134.field_23721).value(), 1e-6);
        assertEquals(20F, player.method_6063());
    }

    @Test
    void insomniaCountsOneNightPerDayAndAtMostTen() {
        wearing(player, EnchantmentFetcher.INSOMNIA_CURSE_KEY);
        night(0);
        // Running day 0 a second time adds nothing, because one night is counted per day.
        night(0);
        assertEquals(0.5, modifier(player.method_5996(class_5134.field_23721), "insomnia_damage_modifier").comp_2449());
        for (int day = 1; day < 12; day++) night(day);
        // Twelve nights in all, capped at ten: 10 × 0.5 is 5.0, and max health is 10.
        assertEquals(5.0, modifier(player.method_5996(class_5134.field_23721), "insomnia_damage_modifier").comp_2449());
        assertEquals(10F, player.method_6063());
    }

    @Test
    void insomniaIsSavedKeptWhenReturningAliveAndResetOnRespawn() {
        wearing(player, EnchantmentFetcher.INSOMNIA_CURSE_KEY);
        night(0);
        // Day 1 has reached 14000 but not its morning, so its night is seen but not yet counted.
        world.time = 24000 + 14000;
        world.tick();
        class_3222 loaded = Scenes.player(world, "Steve");
        loaded.readNbt(player.writeNbt(new class_2487()));
        class_3222 returned = Scenes.player(world, "Steve");
        // true keeps the counters, as the checks below show for both the loaded and the returned
        // player; false, below, resets them to 0, -1 and false.
        returned.method_14203(player, true);
        for (class_3222 kept : List.of(loaded, returned)) {
            class_2487 nbt = kept.writeNbt(new class_2487());
            assertEquals(1, nbt.method_10550("more_curses:insomnia_nights"));
            assertEquals(0, nbt.method_10537("more_curses:last_insomnia_day"));
            assertTrue(nbt.method_10577("more_curses:witnessed_night"));
        }
        class_3222 respawned = Scenes.player(world, "Steve");
        respawned.method_14203(player, false);
        class_2487 nbt = respawned.writeNbt(new class_2487());
        assertEquals(0, nbt.method_10550("more_curses:insomnia_nights"));
        assertEquals(-1, nbt.method_10537("more_curses:last_insomnia_day"));
        assertFalse(nbt.method_10577("more_curses:witnessed_night"));
    }
}
