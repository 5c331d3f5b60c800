/*
 * Triggers the Death and Explosiveness curse effects when a player's item breaks, hooking the
 * stack-shrink call inside the damage method. The Death curse takes precedence: it spawns
 * particles and plays a sound, then deals Float.MAX_VALUE of the mod's death-curse damage to the
 * player on a 90% roll, or otherwise to the entity held by CurrentTargetTracker, which
 * PlayerEntityMixin fills during its attack method. Explosiveness is checked only when Death is
 * absent, and it causes a blast of power 4.0 at the player's position. A per-stack flag stops this
 * stack's hook from running again while either effect is in progress.
 */
package net.lantalor.more_curses.mixin;

import java.util.function.Consumer;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.lantalor.more_curses.registry.MoreCursesDamageTypes;
import net.lantalor.more_curses.util.CurrentTargetTracker;
import net.lantalor.more_curses.util.EnchantmentFetcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    /**
     * This flag is set only inside the try blocks and reset in finally, so an exception thrown by
     * an effect cannot leave this stack blocked for good.
     */
    @Unique
    private boolean more_curses$isBreaking = false;

    // Injected where the breaking stack shrinks, after the game has skipped creative players and
    // let Unbreaking lower the damage, so the curses fire only when the item really breaks.
    @Inject(method = "method_7956(ILnet/minecraft/class_3218;Lnet/minecraft/class_3222;Ljava/util/function/Consumer;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7934(I)V"))
    private void handleCursesOnBreak(int amountToDamage, class_3218 world, class_3222 player, Consumer<?> onBreak, CallbackInfo ci) {
        if (more_curses$isBreaking) return;

        class_1799 stack = (class_1799)(Object)this;

        // The injection point is reached only when this damage breaks the item
        if (player != null) {
            if (EnchantmentFetcher.hasDeathCurse(stack)) {
                more_curses$isBreaking = true;
                try {
                    world.method_14199(
                        class_2398.field_23114,
                        player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                        35,
                        0.5, 0.8, 0.5,
                        0.05
                    );
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_23118, class_3419.field_15248,
                            1.0F, 0.8F);

                    // 90% / 10% roll between player and target
                    class_1282 deathCurseSource = world.method_48963().method_48795(MoreCursesDamageTypes.DEATH_CURSE);
                    // The roll comes from the world's random source. A value in [0, 0.9) hits the
                    // player, and a value in [0.9, 1) hits the tracked target; for example, a roll
                    // of 0.93 sends the damage to the target.
                    double roll = world.method_8409().method_43058();

                    if (roll < 0.9) {
                        // Float.MAX_VALUE is used as the amount so that it is larger than any
                        // health value.
                        player.method_5643(deathCurseSource, Float.MAX_VALUE);
                    } else {
                        // Get the target entity recorded by PlayerEntityMixin
                        var target = CurrentTargetTracker.get();
                        // If the tracked value is not a living entity, including when it is null,
                        // the 10% branch damages no one.
                        if (target instanceof class_1309 livingTarget) {
                            livingTarget.method_5643(deathCurseSource, Float.MAX_VALUE);
                        }
                    }
                } finally {
                    more_curses$isBreaking = false;
                }
                // Returning here means a stack carrying both curses triggers only the Death
                // effect.
                return;
            }

            if (EnchantmentFetcher.hasExplosivenessCurse(stack)) {
                more_curses$isBreaking = true;
                try {
                    class_1282 explosiveDamageSource = world.method_48963().method_48795(MoreCursesDamageTypes.EXPLOSIVENESS_CURSE);
                    // The first argument is null, so no entity is passed as the explosion's
                    // source. The boolean true enables fire.
                    world.method_55117(null, explosiveDamageSource, null,
                            player.method_23317(), player.method_23318(), player.method_23321(),
                            4.0F, true, class_1937.class_7867.field_40891);
                } finally {
                    more_curses$isBreaking = false;
                }
            }
        }
    }
}
