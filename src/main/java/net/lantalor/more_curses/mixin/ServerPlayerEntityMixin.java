/*
 * Adds curse effects to the server player class_3222 through Mixin hooks on its damage, sleep,
 * per-tick, save, load and copy methods. In the damage hook, damage whose source carries a given
 * tag can be cancelled by a random teleport, which then wears down ender-cursed armor. The
 * per-tick hook deals water damage every 20 ticks, sets scale and damage modifiers from current
 * health, then counts sleepless nights into damage and max-health modifiers. Three per-player
 * fields hold the night state; the save and load hooks persist them, and the copy hook carries
 * them over or resets them. The resize step clears the insomnia modifiers when it updates, so it
 * must run before the insomnia step in the same tick.
 */
package net.lantalor.more_curses.mixin;

import com.mojang.datafixers.util.Either;

import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_3902;
import net.minecraft.class_5134;
import net.minecraft.class_8103;
import net.lantalor.more_curses.registry.MoreCursesDamageTypes;
import net.lantalor.more_curses.util.EnchantmentFetcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin merges these fields and methods into every class_3222 instance, so the insomnia counters
 * are kept per player.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin {

    /**
     * Sleepless nights counted so far, capped at 10 by the morning step; both insomnia modifiers
     * are derived from it each tick.
     */
    @Unique private int more_curses$insomniaNights = 0;
    /**
     * Day index (game time / 24000) of the last counted night; starting at -1 lets day 0 be
     * counted, and it stops a second count within the same day.
     */
    @Unique private long more_curses$lastRewardedDay = -1;
    /**
     * Set on any cursed tick inside the night window and cleared when a night is counted, so a
     * morning counts only after such a tick.
     */
    @Unique private boolean more_curses$witnessedNight = false;

    /**
     * Fixed identifiers let each step find, compare and replace its own modifier without
     * disturbing other modifiers on the same attribute.
     */
    @Unique
    private static final class_2960 MORE_CURSES$RESIZING_SCALE_ID = class_2960.method_60655("more_curses", "resizing_scale_modifier");
    @Unique
    private static final class_2960 MORE_CURSES$RESIZING_DAMAGE_ID = class_2960.method_60655("more_curses", "resizing_damage_modifier");
    @Unique
    private static final class_2960 MORE_CURSES$INSOMNIA_DAMAGE_ID = class_2960.method_60655("more_curses", "insomnia_damage_modifier");
    @Unique
    private static final class_2960 MORE_CURSES$INSOMNIA_HEALTH_ID = class_2960.method_60655("more_curses", "insomnia_health_modifier");

    /**
     * Runs before the injected damage method; setting the return value to false cancels it, so the
     * hit is not applied.
     */
    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void dodgeProjectilesWithEnderCurse(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_3222 player = (class_3222) (Object) this;
        class_3218 world = (class_3218) player.method_37908();

        // Only damage sources in the tag field_42247 qualify, and only while method_6039 returns
        // false.
        if (source.method_48789(class_8103.field_42247) && !player.method_6039()) {
            if (EnchantmentFetcher.hasEnderCursePlayer(player)) {
                // If none of the 32 tries finds a spot, nothing is cancelled and the damage goes
                // through as usual.
                if (more_curses$teleportRandomly(world, player)) {
                    cir.setReturnValue(false);
                }
            }
        }
    }

    @Unique
    private boolean more_curses$teleportRandomly(class_3218 world, class_3222 player) {
        // Each try picks a fresh random column and returns at the first valid spot.
        for (int i = 0; i < 32; i++) {
            // The random value in [0,1) minus 0.5, times 32, gives an offset in [-16,16); for
            // example 0.75 gives +8 blocks.
            double rawX = player.method_23317() + (player.method_59922().method_43058() - 0.5) * 32.0;
            double rawZ = player.method_23321() + (player.method_59922().method_43058() - 0.5) * 32.0;

            // The start height is the player's block Y, the same on every try.
            int startY = class_2338.method_49637(player.method_23317(), player.method_23318(), player.method_23321()).method_10264();
            int targetX = class_2338.method_49637(rawX, 0, 0).method_10263();
            int targetZ = class_2338.method_49637(0, 0, rawZ).method_10260();

            // Scans 17 heights from 8 above to 8 below, top first, so the highest valid spot in
            // the column wins.
            for (int yOffset = 8; yOffset >= -8; yOffset--) {
                int targetY = startY + yOffset;
                // Heights outside the world's vertical limits are skipped rather than read.
                if (targetY < world.method_31607() || targetY > world.method_31600()) continue;

                class_2338 targetPos = new class_2338(targetX, targetY, targetZ);

                class_2680 floorState = world.method_8320(targetPos.method_10074());
                class_2680 standState = world.method_8320(targetPos);
                class_2680 headState = world.method_8320(targetPos.method_10084());
                // The block two above the feet is checked only against the excluded tag, not for
                // room.
                class_2680 ceilingState = world.method_8320(targetPos.method_10086(2));

                // Needs a floor that passes method_26212 and no fluid in the feet or head block.
                if (floorState.method_26212(world, targetPos.method_10074())
                        && standState.method_26227().method_15769()
                        && headState.method_26227().method_15769()) {

                    // A block counts as passable if it is air or has an empty collision shape.
                    boolean canStand = standState.method_26215() || standState.method_26220(world, targetPos).method_1110();
                    boolean canFitHead = headState.method_26215() || headState.method_26220(world, targetPos.method_10084()).method_1110();

                    // Rejects the spot if the feet, head or ceiling block is in tag field_15503.
                    if (canStand && canFitHead && !standState.method_26164(class_3481.field_15503)
                            && !headState.method_26164(class_3481.field_15503)
                            && !ceilingState.method_26164(class_3481.field_15503)) {

                        // Centers the player on the block in X and Z; Y is the block's bottom
                        // face.
                        double finalX = targetX + 0.5;
                        double finalY = targetY;
                        double finalZ = targetZ + 0.5;

                        float volume = 1.0F;
                        float pitch = 1.0F;

                        // Effects at the start point must come before the teleport, since they
                        // read the player's current position.
                        world.method_14199(class_2398.field_11214, player.method_23317(), player.method_23318() + 1.0, player.method_23321(), 25, 0.2, 0.5, 0.2, 1.0);
                        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14879, class_3419.field_15248, volume, pitch);

                        player.method_14251(world, finalX, finalY, finalZ, player.method_36454(), player.method_36455());
                        // Armor is worn only after a teleport has actually happened.
                        more_curses$damageEnderArmor(world, player);

                        world.method_14199(class_2398.field_11214, finalX, finalY + 1.0, finalZ, 25, 0.2, 0.5, 0.2, 1.0);
                        world.method_43128(null, finalX, finalY, finalZ, class_3417.field_14879, class_3419.field_15248, volume, pitch);

                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Unique
    private void more_curses$damageEnderArmor(class_3218 world, class_3222 player) {
        // The four armor slots; held items are never damaged here.
        class_1304[] armorSlots = {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};

        for (class_1304 slot : armorSlots) {
            class_1799 stack = player.method_6118(slot);

            // Each cursed piece loses 1 durability; the callback reports a break for that same
            // slot if the piece runs out.
            if (!stack.method_7960() && EnchantmentFetcher.hasEnderCurseItem(stack)) {
                // Let Minecraft handle the durability loss AND the breaking animation
                stack.method_7956(1, world, player, item -> player.method_20235(stack.method_7909(), slot));
            }
        }
    }

    /**
     * Runs before the injected sleep method and, for a cursed player, returns a left Either with
     * field_7531 so it never goes on; the message goes to the action bar.
     */
    @Inject(method = "method_7269", at = @At("HEAD"), cancellable = true)
    private void more_curses$preventInsomniaSleep(class_2338 pos, CallbackInfoReturnable<Either<class_1657.class_1658, class_3902>> cir) {
        class_3222 player = (class_3222) (Object) this;
        if (EnchantmentFetcher.hasInsomniaCurse(player)) {
            player.method_7353(class_2561.method_43471("message.more_curses.insomnia_prevented").method_27692(class_124.field_1061), true);
            cir.setReturnValue(Either.left(class_1657.class_1658.field_7531));
        }
    }

    /**
     * Runs at the end of each player tick, after the player's own tick logic.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void handleCursesTickingLoops(CallbackInfo ci) {
        class_3222 player = (class_3222) (Object) this;
        class_3218 world = (class_3218) player.method_37908();

        //region Ender Curse:  Dropped in Water
        if (player.field_6012 % 20 == 0) {
            // The water check runs once every 20 ticks, and not while method_7337 or method_7325
            // is true.
            if (!player.method_7337() && !player.method_7325() && EnchantmentFetcher.hasEnderCursePlayer(player)) {
                if (player.method_5637()) {
                    class_1282 waterSource = world.method_48963().method_48795(MoreCursesDamageTypes.ENDER_WATER_DAMAGE);
                    // This goes through the same damage method, so the dodge hook at its head sees
                    // this source too.
                    player.method_5643(waterSource, 1.0F);
                }
            }
        }
        //endregion

        // Resizing: scale and damage follow the player's health
        more_curses$updateDynamicScaleAndDamage(player);
        // Must follow the resize step: when that step replaces its modifiers it clears the
        // insomnia ones, and this call re-adds them in the same tick.
        more_curses$processInsomniaTimeLogic(world, player);
    }

    @Unique
    private void more_curses$processInsomniaTimeLogic(class_3218 world, class_3222 player) {
        // One day is 24000 ticks; for example game time 125000 is day 5 at time 5000.
        long timeOfDay = world.method_8532() % 24000;
        long currentDay = world.method_8532() / 24000;

        // The night window is 13000 to 22999 within the day.
        boolean isNightTime = timeOfDay >= 13000 && timeOfDay < 23000;

        if (EnchantmentFetcher.hasInsomniaCurse(player) && !player.method_7325()) {
            if (isNightTime) {
                more_curses$witnessedNight = true;
            } else if (more_curses$witnessedNight && timeOfDay >= 23000) {
                // Morning after a witnessed night: count one more sleepless night
                if (currentDay > more_curses$lastRewardedDay) {
                    // The count before the increment tells whether the cap held it back.
                    int nightsBefore = more_curses$insomniaNights;
                    // Day 5 at time 23000 with last counted day 4 raises the count by one, at most
                    // to 10.
                    more_curses$insomniaNights = Math.min(10, more_curses$insomniaNights + 1);
                    more_curses$lastRewardedDay = currentDay;
                    more_curses$witnessedNight = false;

                    // At the cap nothing grows, so neither message is sent.
                    if (more_curses$insomniaNights > nightsBefore) {
                        // Show the growth message on the action bar instead of chat
                        player.method_7353(class_2561.method_43469("message.more_curses.insomnia_grow", new Object[]{more_curses$insomniaNights})
                                .method_27692(class_124.field_1064), true);

                        // The max-health loss message, shown in chat
                        if (more_curses$insomniaNights % 2 == 0) {
                            // Even counts are exactly where healthStages grows and max health
                            // drops.
                            player.method_7353(class_2561.method_43471("message.more_curses.insomnia_health_reduce")
                                    .method_27692(class_124.field_1079), false);
                        }
                    }
                }
            }
            // For 5 nights: damage +2.5, healthStages 2, health modifier -4.0; at the cap of 10:
            // +5.0 and -10.0.
            double expectedDamageValue = more_curses$insomniaNights * 0.5;
            int healthStages = more_curses$insomniaNights / 2;
            double expectedHealthValue = -2.0 * healthStages;

            class_1324 damageAttr = player.method_5996(class_5134.field_23721);
            class_1324 healthAttr = player.method_5996(class_5134.field_23716);

            // Apply True Flat Damage Modifier
            if (damageAttr != null) {
                class_1322 currentDamageMod = damageAttr.method_6199(MORE_CURSES$INSOMNIA_DAMAGE_ID);
                // Rebuilds only when the modifier is missing or its value differs by more than
                // 0.001, so steady ticks change nothing.
                if (currentDamageMod == null || Math.abs(currentDamageMod.comp_2449() - expectedDamageValue) > 0.001) {
                    // Removed first, so the add never meets an existing modifier with the same
                    // identifier.
                    damageAttr.method_6200(MORE_CURSES$INSOMNIA_DAMAGE_ID);
                    damageAttr.method_26835(new class_1322(
                            MORE_CURSES$INSOMNIA_DAMAGE_ID,
                            expectedDamageValue,
                            class_1322.class_1323.field_6328
                    ));
                }
            }

            // Apply Max Health Reduction Modifier
            if (healthAttr != null) {
                class_1322 currentHealthMod = healthAttr.method_6199(MORE_CURSES$INSOMNIA_HEALTH_ID);
                if (currentHealthMod == null || Math.abs(currentHealthMod.comp_2449() - expectedHealthValue) > 0.001) {
                    healthAttr.method_6200(MORE_CURSES$INSOMNIA_HEALTH_ID);
                    healthAttr.method_26835(new class_1322(
                            MORE_CURSES$INSOMNIA_HEALTH_ID,
                            expectedHealthValue,
                            class_1322.class_1323.field_6328));

                    // Lowering max health can leave current health above it, so current health is
                    // cut down to the new maximum.
                    if (player.method_6032() > player.method_6063()) {
                        player.method_6033(player.method_6063());
                    }
                }
            }
        } else {
            // Losing the curse or method_7325 turning true resets the count and the flag; the last
            // counted day is kept.
            if (more_curses$insomniaNights > 0) {
                more_curses$insomniaNights = 0;
                more_curses$witnessedNight = false;
            }
            // Runs on every such tick; it removes only what is present.
            more_curses$clearInsomniaModifiers(player);
        }
    }

    @Unique
    private void more_curses$clearInsomniaModifiers(class_3222 player) {
        class_1324 damageAttr = player.method_5996(class_5134.field_23721);
        class_1324 healthAttr = player.method_5996(class_5134.field_23716);

        // Each removal is guarded by method_6196, so a missing modifier is never removed.
        if (damageAttr != null && damageAttr.method_6196(MORE_CURSES$INSOMNIA_DAMAGE_ID)) {
            damageAttr.method_6200(MORE_CURSES$INSOMNIA_DAMAGE_ID);
        }
        if (healthAttr != null && healthAttr.method_6196(MORE_CURSES$INSOMNIA_HEALTH_ID)) {
            healthAttr.method_6200(MORE_CURSES$INSOMNIA_HEALTH_ID);
        }
    }

    @Unique
    private void more_curses$updateDynamicScaleAndDamage(class_3222 player) {
        class_1324 scaleAttribute = player.method_5996(class_5134.field_47760);
        class_1324 damageAttribute = player.method_5996(class_5134.field_23721);

        // Without a scale attribute neither resize modifier is touched.
        if (scaleAttribute == null) return;

        if (EnchantmentFetcher.hasResizingCurse(player) && !player.method_7325()) {
            float maxHealth = player.method_6063();
            float currentHealth = player.method_6032();
            double targetScale;

            // With max health at 2 or below the formula would divide by zero or a negative, so the
            // smallest scale is used.
            if (maxHealth > 2.0F) {
                float clampedHealth = class_3532.method_15363(currentHealth, 2.0F, maxHealth);
                // Health clamped to [2, max] maps linearly to scale 0.6..1.4; max 20 and health 11
                // give 0.6 + 9/18 * 0.8 = 1.0.
                targetScale = 0.6 + ((clampedHealth - 2.0F) / (maxHealth - 2.0F)) * 0.8;
            } else {
                targetScale = 0.6;
            }

            // The modifier is the change from 1.0; scale 1.4 gives +0.4 and 0.6 gives -0.4. The
            // same value goes to the damage attribute.
            double modifierValue = targetScale - 1.0;

            class_1322 currentScaleMod = scaleAttribute.method_6199(MORE_CURSES$RESIZING_SCALE_ID);
            class_1322 currentDamageMod = (damageAttribute != null) ? damageAttribute.method_6199(MORE_CURSES$RESIZING_DAMAGE_ID) : null;

            boolean scaleMatches = currentScaleMod != null && Math.abs(currentScaleMod.comp_2449() - modifierValue) < 0.001;
            // With no damage attribute, only the scale modifier decides whether to rebuild.
            boolean damageMatches = (damageAttribute == null) || (currentDamageMod != null && Math.abs(currentDamageMod.comp_2449() - modifierValue) < 0.001);

            if (!scaleMatches || !damageMatches) {
                scaleAttribute.method_6200(MORE_CURSES$RESIZING_SCALE_ID);
                scaleAttribute.method_26835(new class_1322(
                        MORE_CURSES$RESIZING_SCALE_ID,
                        modifierValue,
                        class_1322.class_1323.field_6328
                ));

                // Insomnia modifiers are dropped here and re-added by the insomnia step later in
                // this tick.
                more_curses$clearInsomniaModifiers(player);

                if (damageAttribute != null) {
                    damageAttribute.method_6200(MORE_CURSES$RESIZING_DAMAGE_ID);
                    damageAttribute.method_26835(new class_1322(
                            MORE_CURSES$RESIZING_DAMAGE_ID,
                            modifierValue,
                            class_1322.class_1323.field_6331
                    ));
                }
            }
        } else {
            // Without the curse, or while method_7325 is true, both resize modifiers are removed
            // if present.
            if (scaleAttribute.method_6196(MORE_CURSES$RESIZING_SCALE_ID)) {
                scaleAttribute.method_6200(MORE_CURSES$RESIZING_SCALE_ID);
            }
            if (damageAttribute != null && damageAttribute.method_6196(MORE_CURSES$RESIZING_DAMAGE_ID)) {
                damageAttribute.method_6200(MORE_CURSES$RESIZING_DAMAGE_ID);
            }
        }
    }

    /**
     * Writes the three insomnia fields into the player's compound at the end of the save method.
     */
    @Inject(method = "method_5652", at = @At("TAIL"))
    private void more_curses$writeInsomniaNbt(class_2487 nbt, CallbackInfo ci) {
        nbt.method_10569("more_curses:insomnia_nights", more_curses$insomniaNights);
        nbt.method_10544("more_curses:last_insomnia_day", more_curses$lastRewardedDay);
        nbt.method_10556("more_curses:witnessed_night", more_curses$witnessedNight);
    }

    /**
     * Reads back the keys written above; the key names in both hooks must stay the same.
     */
    @Inject(method = "method_5749", at = @At("TAIL"))
    private void more_curses$readInsomniaNbt(class_2487 nbt, CallbackInfo ci) {
        more_curses$insomniaNights = nbt.method_10550("more_curses:insomnia_nights");
        more_curses$lastRewardedDay = nbt.method_10537("more_curses:last_insomnia_day");
        more_curses$witnessedNight = nbt.method_10577("more_curses:witnessed_night");
    }

    /**
     * Runs when a player's data is copied from oldPlayer; a false flag resets all three fields,
     * true carries them over. Modifiers are not copied here; the tick step rebuilds them from the
     * count.
     */
    @Inject(method = "method_14203", at = @At("TAIL"))
    private void more_curses$resetInsomniaOnDeath(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        if (!alive) {
            more_curses$insomniaNights = 0;
            more_curses$lastRewardedDay = -1;
            more_curses$witnessedNight = false;
        } else {
            // The cast works because Mixin merges this class into class_3222, so oldPlayer holds
            // these fields too.
            ServerPlayerEntityMixin oldMixin = (ServerPlayerEntityMixin)(Object) oldPlayer;
            assert oldMixin != null;
            more_curses$insomniaNights = oldMixin.more_curses$insomniaNights;
            more_curses$lastRewardedDay = oldMixin.more_curses$lastRewardedDay;
            more_curses$witnessedNight = oldMixin.more_curses$witnessedNight;
        }
    }
}
