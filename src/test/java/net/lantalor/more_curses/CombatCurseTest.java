/*
 * Checks Mets, Death, Explosiveness and Ender in a stone-floored world. Mets is tried through hits
 * between Steve and Alex, Death and Explosiveness through swords one use from breaking, and Ender
 * through arrow, attack and water damage. By default JUnit makes a new test instance for each
 * method, so the world, the players and the world's log lines start clean in every test. Results
 * are read from health, the recorded damage source, item wear and the sound, particle, explosion
 * and teleport lines the world logs. Rolls are fixed by replacing world.random with a supplier
 * that gives a constant.
 */
package net.lantalor.more_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.lantalor.more_curses.registry.MoreCursesDamageTypes;
import net.lantalor.more_curses.util.EnchantmentFetcher;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_8111;
import org.junit.jupiter.api.Test;

/** Mets, Death, Explosiveness and Ender. */
class CombatCurseTest {
    /**
     * Both players start at 0.5, 64, 0.5, so a test that wants them apart has to call setPos.
     */
    final class_3218 world = Scenes.world();
    final class_3222 player = Scenes.player(world, "Steve");
    final class_3222 target = Scenes.player(world, "Alex");

    /**
     * Matches on the start of a log line, so coordinates and counts in the argument must be
     * written exactly as the line prints them.
     */
    boolean saw(String start) {
        return world.lines.stream().anyMatch(line -> line.startsWith(start));
    }

    /** A sword one use from breaking, carrying the given curses, in the holder's main hand. */
    @SafeVarargs
    private class_1799 wornSword(class_3222 holder, class_5321<class_1887>... curses) {
        class_1799 sword = new class_1799(class_1802.DIAMOND_SWORD);
        for (class_5321<class_1887> curse : curses) sword.enchant(world.method_30349().method_30530(class_7924.field_41265).entry(curse), 1);
        // Damage set to the maximum less one leaves one use, so the next damaging use breaks the
        // sword.
        sword.setDamage(sword.method_7936() - 1);
        holder.equip(class_1304.MAINHAND, sword);
        return sword;
    }

    @Test
    void metsHalvesHitsAboveOneAndKnocksTheTargetAlongTheAttackersFacing() {
        player.equip(class_1304.MAINHAND, Scenes.stack(world, class_1802.DIAMOND_SWORD, EnchantmentFetcher.METS_CURSE_KEY, 1));
        class_1282 hit = world.method_48963().create(class_8111.PLAYER_ATTACK, player);
        // A hit of 8 becomes 4, so health goes from 20 to 16. With Steve facing yaw 0, the
        // knock-back is 5 along z and none along x.
        target.method_5643(hit, 8);
        assertEquals(16F, target.method_6032());
        assertEquals(0, target.velocityX, 1e-6);
        assertEquals(5, target.velocityZ, 1e-6);
        assertTrue(saw("[sound] minecraft:entity.player.attack.crit at 0.5 64.0 0.5"));
        assertTrue(saw("[sound] minecraft:entity.zombie.attack_wooden_door at 0.5 64.0 0.5"));
        // A hit of 1 is not halved: health goes from 16 to 15.
        target.method_5643(hit, 1);
        assertEquals(15F, target.method_6032());
    }

    @Test
    void deathCurseKillsThePlayerOnALowRollAndTheAttackTargetOnAHighOne() {
        // Each roll now gives 0.5, which this test treats as low, while 0.9 below counts as high;
        // the test fixes no boundary between them.
        world.random = class_5819.of(() -> 0.5);
        wornSword(player, EnchantmentFetcher.DEATH_CURSE_KEY);
        // This attack breaks the sword. On the low roll the holder dies with DEATH_CURSE as the
        // recorded source, and the target loses only the hit's one point.
        player.method_7324(target);
        assertEquals(0F, player.method_6032());
        assertTrue(player.method_6081().method_49708(MoreCursesDamageTypes.DEATH_CURSE));
        assertEquals(19F, target.method_6032());
        assertTrue(saw("[particles] 35 minecraft:soul") && saw("[sound] minecraft:block.respawn_anchor.set_spawn"));

        class_3222 other = Scenes.player(world, "Sam");
        world.random = class_5819.of(() -> 0.9);
        wornSword(other, EnchantmentFetcher.DEATH_CURSE_KEY);
        other.method_7324(target);
        assertEquals(0F, target.method_6032());
        assertEquals(20F, other.method_6032());
    }

    @Test
    void deathCurseHurtsNobodyWithoutATargetOrWhenTheItemDoesNotBreak() {
        world.random = class_5819.of(() -> 0.95);
        // A break with no attack target, rolled at 0.95. Steve is still at 20 until Alex's hit
        // below takes him to 19, so this break hurt nobody.
        wornSword(player, EnchantmentFetcher.DEATH_CURSE_KEY).method_7956(1, world, player, item -> {});
        world.random = class_5819.of(() -> 0.5);
        class_1799 fresh = wornSword(target, EnchantmentFetcher.DEATH_CURSE_KEY);
        // With its damage cleared the sword is fresh, so Alex's attack breaks nothing and only the
        // hit's one point lands.
        fresh.setDamage(0);
        target.method_7324(player);
        assertEquals(20F, target.method_6032());
        assertEquals(19F, player.method_6032());
        // A creative player's item takes no damage, so it never breaks.
        player.creative = true;
        wornSword(player, EnchantmentFetcher.DEATH_CURSE_KEY);
        player.method_7324(target);
        assertEquals(19F, player.method_6032());
    }

    @Test
    void explosivenessBlowsUpAtThePlayerUnlessTheDeathCurseIsThere() {
        // Alex stands two blocks from Steve, inside the power 4 blast, so both take
        // EXPLOSIVENESS_CURSE damage.
        target.setPos(2.5, 64, 0.5, 0, 0);
        wornSword(player, EnchantmentFetcher.EXPLOSIVENESS_CURSE_KEY).method_7956(1, world, player, item -> {});
        assertTrue(saw("[explosion] power 4 at 0.5 64.0 0.5"));
        assertTrue(player.method_6081().method_49708(MoreCursesDamageTypes.EXPLOSIVENESS_CURSE));
        assertTrue(target.method_6081().method_49708(MoreCursesDamageTypes.EXPLOSIVENESS_CURSE));

        world.lines.clear();
        world.random = class_5819.of(() -> 0.5);
        class_3222 both = Scenes.player(world, "Sam");
        // With both curses on one breaking sword and a low roll, Death fires and no explosion line
        // is logged.
        wornSword(both, EnchantmentFetcher.DEATH_CURSE_KEY, EnchantmentFetcher.EXPLOSIVENESS_CURSE_KEY).method_7956(1, world, both, item -> {});
        assertTrue(both.method_6081().method_49708(MoreCursesDamageTypes.DEATH_CURSE));
        assertFalse(saw("[explosion]"));
    }

    @Test
    void enderDodgesProjectilesToASafeSpotAndWearsEachCursedPiece() {
        class_1799 boots = Scenes.stack(world, class_1802.DIAMOND_BOOTS, EnchantmentFetcher.ENDER_CURSE_KEY, 1);
        class_1799 chestplate = Scenes.stack(world, class_1802.DIAMOND_CHESTPLATE, EnchantmentFetcher.ENDER_CURSE_KEY, 1);
        player.equip(class_1304.field_6166, boots);
        player.equip(class_1304.field_6174, chestplate);
        // Both pieces carry Ender, so the arrow is refused and health stays at 20.
        assertFalse(player.method_5643(world.method_48963().create(class_8111.ARROW, null), 4));
        assertEquals(20F, player.method_6032());
        assertTrue(saw("[teleport] Steve"));
        assertEquals(2, world.lines.stream().filter(line -> line.startsWith("[particles] 25 minecraft:portal")).count());
        assertEquals(2, world.lines.stream().filter(line -> line.startsWith("[sound] minecraft:entity.enderman.teleport")).count());
        assertTrue(Math.abs(player.method_23317() - 0.5) <= 16 && Math.abs(player.method_23321() - 0.5) <= 16);
        // method_10074 takes the block below the landing feet, which must be solid for the spot to
        // count as safe.
        assertTrue(world.method_8320(class_2338.method_49637(player.method_23317(), player.method_23318(), player.method_23321()).method_10074()).solid());
        // Each cursed piece loses one point of durability for the dodge.
        assertEquals(1, boots.method_7919());
        assertEquals(1, chestplate.method_7919());
    }

    @Test
    void enderLetsOtherDamageAndHitsWithNoSafeSpotLand() {
        player.equip(class_1304.field_6166, Scenes.stack(world, class_1802.DIAMOND_BOOTS, EnchantmentFetcher.ENDER_CURSE_KEY, 1));
        // A player attack is not a projectile, so it lands even on an Ender wearer.
        assertTrue(player.method_5643(world.method_48963().create(class_8111.PLAYER_ATTACK, target), 4));
        // A world with no blocks at all leaves no safe spot, so the arrow lands: 20 less 4 is 16.
        class_3218 floorless = new class_3218();
        class_3222 falling = Scenes.player(floorless, "Sam");
        falling.equip(class_1304.field_6166, Scenes.stack(floorless, class_1802.DIAMOND_BOOTS, EnchantmentFetcher.ENDER_CURSE_KEY, 1));
        assertTrue(falling.method_5643(floorless.method_48963().create(class_8111.ARROW, null), 4));
        assertEquals(16F, falling.method_6032());
        assertFalse(saw("[teleport]") || floorless.lines.stream().anyMatch(line -> line.startsWith("[teleport]")));
    }

    @Test
    void enderWaterHurtsSurvivalPlayersStandingInWaterEveryTwentyTicks() {
        for (class_3222 wearer : new class_3222[]{player, target}) {
            wearer.equip(class_1304.field_6166, Scenes.stack(world, class_1802.DIAMOND_BOOTS, EnchantmentFetcher.ENDER_CURSE_KEY, 1));
        }
        class_3222 creative = Scenes.player(world, "Sam");
        creative.creative = true;
        creative.equip(class_1304.field_6166, Scenes.stack(world, class_1802.DIAMOND_BOOTS, EnchantmentFetcher.ENDER_CURSE_KEY, 1));
        // Alex is moved off the water block, while creative Sam stays in it with Steve.
        target.setPos(5.5, 64, 5.5, 0, 0);
        world.method_8501(new class_2338(0, 64, 0), class_2680.WATER);
        // Forty ticks hold two twenty-tick periods at one point each, so Steve ends at 18.
        for (int i = 0; i < 40; i++) world.tick();
        assertEquals(18F, player.method_6032());
        assertTrue(player.method_6081().method_49708(MoreCursesDamageTypes.ENDER_WATER_DAMAGE));
        assertEquals(20F, target.method_6032());
        assertEquals(20F, creative.method_6032());
    }
}
