package net.lantalor.more_curses.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1718;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_2378;
import net.minecraft.class_5455;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_7924;
import net.minecraft.class_9636;
import net.lantalor.more_curses.config.MoreCursesConfig;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds at most one curse, always at level 1, to the enchantments rolled for a table slot.
 */
@Mixin(class_1718.class)
public abstract class EnchantmentScreenHandlerMixin {
    // We use a @Shadow to get the random number generator from the game.
    @Shadow @Final private class_5819 field_7811;

    @Inject(
        method = "method_7637", // This is the internal name for 'generateEnchantments'
        at = @At("RETURN"),
        cancellable = true
    )
    private void more_curses$injectTableCurses(
            class_5455 registryManager,
            class_1799 stack,
            int slot,
            int level,
            CallbackInfoReturnable<List<class_1889>> cir) {

        List<class_1889> originalList = cir.getReturnValue();

        // If nothing was offered for this slot, it stays empty and no curse is added.
        if (originalList.isEmpty()) {
            return;
        }

        // Get the enchantment registry.
        class_2378<class_1887> enchantmentRegistry = registryManager.method_30530(class_7924.field_41265);

        // Look up the set of enchantments tagged as curses
        Optional<class_6885.class_6888<class_1887>> curseTagEntries = enchantmentRegistry.method_40266(class_9636.field_51551);
        // A missing or empty curse tag leaves the offered list unchanged.
        if(curseTagEntries.isPresent() && curseTagEntries.get().method_40247() > 0) {
            // The chance roll is drawn only when this list ends up non-empty, so slots with no
            // fitting curse take no value from field_7811.
            List<class_6880<class_1887>> validCurses = new ArrayList<>();
            for (class_6880<class_1887> entry : curseTagEntries.get()) {
                // Check if the curse can be applied to this item
                if(entry.comp_349().method_8192(stack)) {
                    // A curse qualifies only if it fits the item and is compatible with every
                    // enchantment already offered. One conflict excludes it.
                    boolean isCompatible = true;
                    // Check if the curse is compatible with any of the existing enchantments
                    for (class_1889 existingEntry : originalList) {
                        if (!class_1887.method_60033(existingEntry.field_9093, entry)) {
                            isCompatible = false;
                            break;
                        }
                    }
                    if (isCompatible) {
                        validCurses.add(entry);
                    }
                }
            }

            // If we found cursed enchantments AND we roll the dice, add one.
            if (!validCurses.isEmpty() && this.field_7811.method_43057() < MoreCursesConfig.get().curseOnEnchantingTableProbability) {
                // Pick one random curse to add
                class_6880<class_1887> chosenCurse = validCurses.get(this.field_7811.method_43048(validCurses.size()));

                // Create a new list and add our chosen curse to it
                List<class_1889> modifiedList = new ArrayList<>(originalList);
                // The original list is copied rather than changed, and the returned copy carries
                // the extra curse.
                modifiedList.add(new class_1889(chosenCurse, 1));

                // Set the value we are returning to our new modified list
                cir.setReturnValue(modifiedList);
            }
        }
    }
}
