/*
 * Tests the Mets tooltip warning and the curse added to enchanting-table offers. offers builds a
 * class_1718 on a given random and asks method_7637 for the offers for one item in slot 0 at a
 * given level. The seeded overload uses level 10, and the looping tests run it over twenty seeds.
 * Before each table test the probability is written to the config file and reloaded, so the
 * outcome does not depend on which test ran first.
 */
package net.lantalor.more_curses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import net.lantalor.more_curses.util.EnchantmentFetcher;
import net.minecraft.class_124;
import net.minecraft.class_1718;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1889;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5250;
import net.minecraft.class_5819;
import net.minecraft.class_9636;
import org.junit.jupiter.api.Test;

/** The Mets tooltip and the enchanting table's curse. */
class ItemCurseTest {
    static final String WARNING = "Halves the damage dealt, but knocks the target far back";
    final class_3218 world = Scenes.world();

    List<class_1889> offers(class_5819 random, class_1792 item, int level) {
        return new class_1718(random).method_7637(world.method_30349(), new class_1799(item), 0, level);
    }

    List<class_1889> offers(long seed, class_1792 item) {
        return offers(class_5819.of(new Random(seed)::nextDouble), item, 10);
    }

    @Test
    void metsCursedStackEndsItsTooltipWithOneRedWarning() {
        // The mod is started first so that its start-up work is done before the tooltip is built;
        // Scenes.start does this only once per run.
        Scenes.start();
        List<class_2561> lines = Scenes.stack(world, class_1802.DIAMOND_SWORD, EnchantmentFetcher.METS_CURSE_KEY, 1).method_7950(null, null, null);
        class_5250 last = (class_5250) lines.get(lines.size() - 1);
        assertEquals(WARNING, last.getString());
        assertEquals(class_124.field_1061, last.formatting);
        assertEquals(1, lines.stream().filter(line -> line.getString().equals(WARNING)).count());
        // A plain sword's tooltip has no warning, so the line comes from the curse.
        assertFalse(new class_1799(class_1802.DIAMOND_SWORD).method_7950(null, null, null).stream().anyMatch(line -> line.getString().equals(WARNING)));
    }

    @Test
    void tableAddsOneFittingCurseAtLevelOne() throws IOException {
        Scenes.probability(1.0F);
        for (long seed = 0; seed < 20; seed++) {
            List<class_1889> offers = offers(seed, class_1802.DIAMOND_CHESTPLATE);
            // Two offers: the one the table made plus the added curse, which comes last.
            assertEquals(2, offers.size());
            class_1889 curse = offers.get(1);
            assertEquals(1, curse.field_9094);
            assertTrue(curse.field_9093.tags().contains(class_9636.field_51551.comp_327()));
            assertTrue(curse.field_9093.comp_349().method_8192(new class_1799(class_1802.DIAMOND_CHESTPLATE)));
            // Mets is never the curse chosen for a chestplate, and every check here holds for each
            // of the twenty seeds.
            assertFalse(curse.field_9093.method_40225(EnchantmentFetcher.METS_CURSE_KEY));
        }
    }

    @Test
    void chanceIsRolledOnTheTablesOwnRandom() throws IOException {
        Scenes.probability(0.5F);
        // At probability 0.5 a roll of 0.4 adds the curse and 0.6 does not, so the roll must fall
        // below the probability.
        assertEquals(2, offers(class_5819.of(() -> 0.4), class_1802.DIAMOND_CHESTPLATE, 10).size());
        assertEquals(1, offers(class_5819.of(() -> 0.6), class_1802.DIAMOND_CHESTPLATE, 10).size());
        Scenes.probability(0.0F);
        // A probability of 0 adds nothing, even on a roll of 0.0.
        assertEquals(1, offers(class_5819.of(() -> 0.0), class_1802.DIAMOND_CHESTPLATE, 10).size());
    }

    @Test
    void emptySlotOrNoFittingCurseStaysAsTheTableMadeIt() throws IOException {
        Scenes.probability(1.0F);
        // Level 0 makes no offers, and nothing is added to an empty list.
        assertTrue(offers(class_5819.of(() -> 0.0), class_1802.DIAMOND_CHESTPLATE, 0).isEmpty());
        // Only sharpness accepts this item; no curse does.
        assertEquals(1, offers(3, new class_1792("test:blade", 0, "minecraft:enchantable/sharp_weapon")).size());
    }

    @Test
    void curseConflictingWithAnOfferIsNeverAdded() throws IOException {
        Scenes.probability(1.0F);
        // Death and Explosiveness both fit; the offered test:warding excludes Death.
        class_1792 ward = new class_1792("test:ward", 10, "test:wardable", "minecraft:enchantable/durability");
        for (long seed = 0; seed < 20; seed++) {
            List<class_1889> offers = offers(seed, ward);
            assertEquals(2, offers.size());
            assertTrue(offers.get(1).field_9093.method_40225(EnchantmentFetcher.EXPLOSIVENESS_CURSE_KEY));
        }
    }
}
