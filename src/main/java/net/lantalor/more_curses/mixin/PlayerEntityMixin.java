/*
 * Adds undead-curse sunlight burning to players and records the entity a player attacks. On the
 * server, each method_5773 tick sets an undead-cursed player on fire with the value 8.0 when the
 * world and sky checks pass at the eye-level block and the method_5637 and method_5809 tests are
 * false. The HEAD hook on method_5643 relabels fire-tagged damage taken under the same conditions
 * as the mod's sunlight-burn type. The attack hooks store the target in CurrentTargetTracker while
 * method_7324 runs and clear it on return; ItemStackMixin reads that value when a Death-cursed
 * item breaks.
 */
package net.lantalor.more_curses.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_8111;
import net.lantalor.more_curses.registry.MoreCursesDamageTypes;
import net.lantalor.more_curses.util.CurrentTargetTracker;
import net.lantalor.more_curses.util.EnchantmentFetcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {
    public PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void handleSunlightBurn(CallbackInfo ci) {
        class_1657 player = (class_1657)(Object)this;
        if (player.method_37908().method_8608() || !EnchantmentFetcher.hasUndeadCurse(player)) return;

        var world = player.method_37908();
        // The vertical coordinate comes from method_23320. The damage hook below builds the same
        // position, so both hooks check the same block.
        class_2338 pos = class_2338.method_49637(player.method_23317(), player.method_23320(), player.method_23321());
        if (!player.method_5637() && !player.method_5809() && world.method_8530() && world.method_8311(pos)) {
            player.method_5639(8.0F);
        }
    }

    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private class_1282 modifySunlightDamageSource(class_1282 source) {
        class_1657 player = (class_1657)(Object)this;
        if (source.method_49708(class_8111.field_42337) && EnchantmentFetcher.hasUndeadCurse(player)) {
            var world = player.method_37908();
            class_2338 pos = class_2338.method_49637(player.method_23317(), player.method_23320(), player.method_23321());
            // These are the same conditions as the tick hook except for the method_5809 test, so
            // damage from a fire that is already burning is still relabelled.
            if (!player.method_5637() && world.method_8530() && world.method_8311(pos)) {
                return world.method_48963().method_48795(MoreCursesDamageTypes.SUNLIGHT_BURN);
            }
        }
        // Any source that fails the checks is passed through unchanged, so other damage types are
        // unaffected.
        return source;
    }

    @Inject(method = "method_7324", at = @At("HEAD"))
    private void captureAttackTarget(class_1297 target, CallbackInfo ci) {
        // The target is set at HEAD and cleared at RETURN, so the tracker holds it only while the
        // attack method runs.
        CurrentTargetTracker.set(target);
    }

    @Inject(method = "method_7324", at = @At("RETURN"))
    private void clearAttackTarget(class_1297 target, CallbackInfo ci) {
        CurrentTargetTracker.clear();
    }
}
