/*
 * Applies the undead curse and the Mets curse to living entities. For a player with the undead
 * curse, the two HEAD checks on method_5999 and method_6094 are forced to true. Hits on that
 * player from a living attacker also gain the attacker's smite level times 2.5 in damage. For any
 * target, when a living attacker's method_6047 item has the Mets curse, damage above 1.0 is
 * halved. After a successful hit, the target is knocked back along the attacker's yaw and two
 * sounds play. Both @ModifyVariable handlers rewrite the same amount argument at HEAD, so the
 * order they run in decides the final value.
 */
package net.lantalor.more_curses.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.lantalor.more_curses.util.EnchantmentFetcher;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    /**
     * This constructor exists only so the class compiles against its superclass's constructor.
     */
    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Implements Inverted Healing/Harm by making the cursed player count
     * as undead.
     */
    @Inject(method = "method_5999", at = @At("HEAD"), cancellable = true)
    private void injectInvertedHealAndHarm(CallbackInfoReturnable<Boolean> cir) {
        // Casting through Object lets the mixin test the runtime type of the entity it is applied
        // to; non-players keep the game's own result.
        if ((Object)this instanceof class_1657 player && EnchantmentFetcher.hasUndeadCurse(player)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Lets the cursed player breathe underwater.
     */
    @Inject(method = "method_6094", at = @At("HEAD"), cancellable = true)
    private void injectWaterBreathing(CallbackInfoReturnable<Boolean> cir) {
        if ((Object)this instanceof class_1657 player && EnchantmentFetcher.hasUndeadCurse(player)) {
            cir.setReturnValue(true);
        }
    }

    /**
     * Implements Smite as a "weakness". The player takes (level * 2.5) bonus
     * damage when hit by an attacker holding a Smite weapon.
     */
    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float applySmiteWeakness(float amount, class_1282 source) {
        // For example, Smite III adds 3 * 2.5 = 7.5 damage, while a smite level of 0 leaves the
        // amount unchanged.
        if ((Object)this instanceof class_1657 player && EnchantmentFetcher.hasUndeadCurse(player)) {
            if (source.method_5529() instanceof class_1309 attacker) {
                int smiteLevel = EnchantmentFetcher.getSmiteLevel(attacker);
                if (smiteLevel > 0) {
                    amount += smiteLevel * 2.5f;
                }
            }
        }
        return amount;
    }

    @ModifyVariable(method = "method_5643", at = @At("HEAD"), argsOnly = true)
    private float more_curses$halveMetsDamage(float amount, class_1282 source) {
        class_1297 attacker = source.method_5529();
        if (attacker instanceof class_1309 livingAttacker) {
            class_1799 stack = livingAttacker.method_6047();
            // The > 1.0 guard keeps small hits from being halved: 4.0 becomes 2.0, but 1.0 stays
            // 1.0.
            if (amount > 1.0f && EnchantmentFetcher.hasMetsCurse(stack)) {
                return amount * 0.5f;
            }
        }
        return amount;
    }

    @Inject(method = "method_5643", at = @At("RETURN"))
    private void more_curses$applyMetsKnockback(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The knockback and sounds run only when method_5643 returned true, that is, when the hit
        // was accepted.
        if (cir.getReturnValue()) {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_1309 livingAttacker) {
                class_1799 stack = livingAttacker.method_6047();
                if (EnchantmentFetcher.hasMetsCurse(stack)) {
                    class_1309 target = (class_1309) (Object) this;
                    var world = target.method_37908();
                    float yaw = livingAttacker.method_36454();
                    // Yaw is converted from degrees to radians before the sine and cosine. For yaw
                    // 0, this gives x = 0 and z = -1, which are passed to method_6005 with
                    // strength 5.0.
                    double x = class_3532.method_15374(yaw * (float) Math.PI / 180.0F);
                    double z = -class_3532.method_15362(yaw * (float) Math.PI / 180.0F);
                    target.method_6005(5.0D, x, z);

                    // With null as the first argument, no player is excluded from hearing either
                    // sound.
                    world.method_43128(
                            null,
                            target.method_23317(),
                            target.method_23318(),
                            target.method_23321(),
                            class_3417.field_15016,
                            class_3419.field_15248,
                            1.0F,
                            0.8F
                    );

                    world.method_43128(
                            null,
                            target.method_23317(),
                            target.method_23318(),
                            target.method_23321(),
                            class_3417.field_14562,
                            class_3419.field_15248,
                            0.6F,
                            1.5F
                    );

                }
            }
        }
    }
}
