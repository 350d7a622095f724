/*
 * Removes dropped items and surplus creatures across all server levels, driven by an external hook
 * that calls tick each server tick. tick advances two static counters. One announces a warning and
 * then clears unnamed dropped items every 12000 ticks. The other runs a threshold check every 100
 * ticks, which counts removable entities and triggers the matching clear when a count exceeds its
 * limit. Results go to chat and the log.
 */
package com.telnodor;

import com.google.common.collect.Lists;

import net.fabricmc.api.ModInitializer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.item.ItemEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TelnoDor implements ModInitializer {
    public static final String MOD_ID = "entity-clear";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Config
    private static final int CLEAR_INTERVAL_TICKS = 12000; // 10 minutes
    private static final int WARNING_INTERVAL_TICKS = 600; // 30 seconds
    /**
     * Ticks since the last scheduled clear; only the scheduled branch resets it, so threshold
     * clears never postpone the next scheduled one.
     */
    private static int ticksPassed = 0;

    /**
     * Both limits are compared with a strict greater-than, so exactly 2000 items or 500 mobs does
     * not trigger a clear.
     */
    private static final int MAX_ITEM_THRESHOLD = 2000;
    private static final int MAX_MOB_THRESHOLD = 500;
    private static final int CHECK_INTERVAL_TICKS = 100; // Check thresholds every 5 seconds
    /**
     * Counts independently of ticksPassed, so a threshold check and a scheduled clear can land on
     * the same tick.
     */
    private static int checkTicksPassed = 0;

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Entity Clear mod (Standalone)...");
    }

    /**
     * Called once per server tick; each call advances both counters by one, then handles the
     * warning, the scheduled clear and the threshold check in that order.
     */
    public static void tick(MinecraftServer server) {
        ticksPassed++;
        checkTicksPassed++;

        // Warning before clear
        if (ticksPassed == CLEAR_INTERVAL_TICKS - WARNING_INTERVAL_TICKS) {
            // The equality test fires once per cycle, at tick 11400 (12000 - 600), exactly 600
            // ticks before the clear; the message text does not derive from the constants.
            broadcast(server, "§6[Entity Clear] §eWarning: All dropped items will be cleared in 30 seconds!");
        }

        // Regular clear
        if (ticksPassed >= CLEAR_INTERVAL_TICKS) {
            clearDroppedItems(server, false);
            // After the reset, the next warning comes 11400 ticks later and the next clear 12000
            // ticks later.
            ticksPassed = 0;
        }

        // Threshold check
        if (checkTicksPassed >= CHECK_INTERVAL_TICKS) {
            checkThresholds(server);
            checkTicksPassed = 0;
        }
    }

    /**
     * Counts only what clearDroppedItems and clearMobs would remove, using the same filters, so
     * any clear this triggers has at least the counted entities to discard.
     */
    private static void checkThresholds(MinecraftServer server) {
        int itemCount = 0;
        int mobCount = 0;

        for (ServerLevel level : server.getAllLevels()) {
            for (Entity entity : level.getAllEntities()) {
                if (entity instanceof ItemEntity item) {
                    if (!item.hasCustomName()) itemCount++;
                } else if (entity instanceof Mob mob) {
                    boolean isPet = (mob instanceof TamableAnimal tamable && tamable.isTame());
                    // Named, persistence-flagged, leashed and tamed mobs are skipped; players are
                    // not Mob instances, so they are never counted.
                    if (!mob.hasCustomName() && !mob.isPersistenceRequired() && !mob.isLeashed() && !isPet) {
                        mobCount++;
                    }
                }
            }
        }

        if (itemCount > MAX_ITEM_THRESHOLD) {
            LOGGER.warn("Item count threshold exceeded ({} > {}). Clearing items...", itemCount, MAX_ITEM_THRESHOLD);
            broadcast(server, "§6[Entity Clear] §cPerformance Alert: Too many dropped items detected. Clearing...");
            // Passing true keeps the threshold clear quiet if nothing is removed.
            clearDroppedItems(server, true);
        }

        if (mobCount > MAX_MOB_THRESHOLD) {
            LOGGER.warn("Mob count threshold exceeded ({} > {}). Clearing non-player entities...", mobCount, MAX_MOB_THRESHOLD);
            broadcast(server, "§6[Entity Clear] §cPerformance Alert: Too many creatures detected. Clearing...");
            clearMobs(server);
        }
    }

    private static void clearDroppedItems(MinecraftServer server, boolean fromThreshold) {
        int totalCleared = 0;

        for (ServerLevel level : server.getAllLevels()) {
            // Iterates a copied list so discarding entities does not change the collection being
            // walked.
            for (Entity entity : Lists.newArrayList(level.getAllEntities())) {
                if (entity instanceof ItemEntity item && !item.hasCustomName()) {
                    item.discard();
                    totalCleared++;
                }
            }
        }

        // With zero removed, a scheduled run announces that nothing was found, while a threshold
        // run stays silent.
        if (totalCleared > 0) {
            String message = String.format("§6[Entity Clear] §aSuccessfully cleared %d dropped items.", totalCleared);
            broadcast(server, message);
            LOGGER.info("Cleared {} dropped items {}.", totalCleared, fromThreshold ? "due to threshold" : "on schedule");
        } else if (!fromThreshold) {
            broadcast(server, "§6[Entity Clear] §7No dropped items were found to clear.");
        }
    }

    /**
     * Applies the same exclusions as the mob count in checkThresholds and reports only when at
     * least one mob was removed.
     */
    private static void clearMobs(MinecraftServer server) {
        int totalCleared = 0;
        for (ServerLevel level : server.getAllLevels()) {
            for (Entity entity : Lists.newArrayList(level.getAllEntities())) {
                if (entity instanceof Mob mob) {
                    boolean isPet = (mob instanceof TamableAnimal tamable && tamable.isTame());
                    if (!mob.hasCustomName() && !mob.isPersistenceRequired() && !mob.isLeashed() && !isPet) {
                        mob.discard();
                        totalCleared++;
                    }
                }
            }
        }
        if (totalCleared > 0) {
            String message = String.format("§6[Entity Clear] §aSuccessfully cleared %d creatures.", totalCleared);
            broadcast(server, message);
            LOGGER.info("Cleared {} creatures due to high entity count.", totalCleared);
        }
    }

    private static void broadcast(MinecraftServer server, String message) {
        // The false argument shows the message in chat rather than as an action-bar overlay.
        server.getPlayerList().broadcastSystemMessage(Component.literal(message), false);
    }
}
