package net.lantalor.more_curses;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.lantalor.more_curses.config.MoreCursesConfig;
import net.lantalor.more_curses.util.EnchantmentFetcher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entrypoint. The config is loaded before the tooltip callback is registered, and the tooltip
 * adds a warning line to items carrying the Mets curse.
 */
public class MoreCurses implements ModInitializer {
    public static final String MOD_ID = "more_curses";
    // This logger is used to write text to the console and the log file.
    // It is considered best practice to use your mod id as the logger's name.
    // That way, it's clear which mod wrote info, warnings, and errors.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {

        LOGGER.info("[More Curses] Minecraft just got more cursed somehow...");

        // Load the configuration
        MoreCursesConfig.load();

        // The warning goes after all existing tooltip lines and is added once per stack that has
        // the curse.
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            if (EnchantmentFetcher.hasMetsCurse(stack)) {
                lines.add(
                    class_2561.method_43471("tooltip.more_curses.mets_damage_warning")
                        .method_27692(class_124.field_1061)
                );
            }
        });
    }
}
