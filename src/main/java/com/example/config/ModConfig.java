/*
 * Holds the mod's tunable settings as public fields and persists them with Gson as pretty-printed
 * JSON in photophobicmobs.json under the Fabric config directory. get loads one shared instance
 * lazily. load reads the file and falls back to defaults when the file is absent, parses to null
 * or fails to parse, and it writes a file only in the first two cases. The three id lists are
 * resolved against the collections class_7923.field_41177 and field_41178 into cached sets, which
 * isFleeMob, isAttractMob and isLightItem consult. The add/remove methods and save clear those
 * caches, so the next query rebuilds them.
 */
package com.example.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * This path is resolved during class initialization, so FabricLoader must be ready before
     * ModConfig is first used.
     */
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("photophobicmobs.json");

    // Performance & Tuning
    public int fleeLightThreshold = 10;
    public int attractLightThreshold = 5;
    public int searchRadius = 15;

    public double fleeHeldLightRadius = 6.0;
    public double fleeDroppedItemRadius = 6.0;
    public double fleeSpeed = 1.25;
    public double attractSpeed = 1.0;

    public boolean spiderNightOnly = true;
    public boolean enablePanicParticles = true;
    public boolean enablePanicSpeedBoost = true;
    public boolean enableTorchRepel = true;
    public boolean fleeFromFireAndLava = true;

    /**
     * Each default is wrapped in an ArrayList because List.of is immutable, while addFleeMob and
     * the other add/remove methods change these lists in place. An entry may be a full id or a
     * bare path, matched as in rebuildCache.
     */
    public List<String> fleeMobIds = new ArrayList<>(List.of(
        "minecraft:zombie", "minecraft:skeleton", "minecraft:phantom",
        "minecraft:husk", "minecraft:stray", "minecraft:drowned",
        "minecraft:zombified_piglin"
    ));

    public List<String> attractMobIds = new ArrayList<>(List.of(
        "minecraft:creeper", "minecraft:spider", "minecraft:cave_spider"
    ));

    public List<String> lightItemIds = new ArrayList<>(List.of(
        "minecraft:torch", "minecraft:soul_torch", "minecraft:lantern",
        "minecraft:soul_lantern", "minecraft:glowstone", "minecraft:sea_lantern",
        "minecraft:shroomlight", "minecraft:jack_o_lantern", "minecraft:campfire",
        "minecraft:soul_campfire", "minecraft:ochre_froglight",
        "minecraft:pearlescent_froglight", "minecraft:verdant_froglight"
    ));

    /**
     * get sets this on first use, and every load call replaces it.
     */
    private static ModConfig INSTANCE;

    /**
     * transient keeps Gson from reading or writing these sets. A null set means it has not been
     * built yet, and each lookup rebuilds on demand.
     */
    private transient Set<class_1299<?>> cachedFleeMobTypes = null;
    private transient Set<class_1299<?>> cachedAttractMobTypes = null;
    private transient Set<class_1792> cachedLightItems = null;

    /**
     * The first call loads; later calls return the same object until load is called again.
     */
    public static ModConfig get() {
        if (INSTANCE == null) {
            INSTANCE = load();
        }
        return INSTANCE;
    }

    public static ModConfig load() {
        File file = CONFIG_PATH.toFile();
        // This stays null when the file is absent or when Gson returns null, as for an empty file,
        // and the null triggers writing defaults below.
        ModConfig config = null;

        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                config = GSON.fromJson(reader, ModConfig.class);

                // Lists missing from the JSON file are replaced with empty ones
                if (config != null) {
                    // A list given as JSON null would otherwise leave a null field that the
                    // contains and add calls would dereference.
                    if (config.fleeMobIds == null) config.fleeMobIds = new ArrayList<>();
                    if (config.attractMobIds == null) config.attractMobIds = new ArrayList<>();
                    if (config.lightItemIds == null) config.lightItemIds = new ArrayList<>();
                }
            } catch (Exception e) {
                // A parse failure is only logged; the defaults are used and the unreadable file
                // is left as it is.
                e.printStackTrace();
                config = new ModConfig();
            }
        }

        if (config == null) {
            config = new ModConfig();
            // Writing the defaults here leaves a file in place for editing.
            config.save();
        }

        // Assigning this here means get returns the new object even when load is called directly,
        // while objects obtained earlier are not updated.
        INSTANCE = config;
        config.invalidateCache();
        return config;
    }

    public void invalidateCache() {
        cachedFleeMobTypes = null;
        cachedAttractMobTypes = null;
        cachedLightItems = null;
    }

    /**
     * An entry matches in three ways: it equals the full key string, it equals the bare path, or
     * it equals "minecraft:" plus the path. Example: "zombie" matches the key minecraft:zombie
     * through its path, and "minecraft:foo" also matches somemod:foo, because the third check
     * compares only the path. An exception leaves every set after the failing one null, and the
     * is... methods then fall back to direct matching.
     */
    public void rebuildCache() {
        try {
            // Build flee mob set
            Set<class_1299<?>> fleeSet = new HashSet<>();
            // Each pass scans every registered entry, so its cost grows with the size of the
            // collection rather than the size of the list.
            for (class_1299<?> type : class_7923.field_41177) {
                class_2960 key = class_7923.field_41177.method_10221(type);
                if (key != null) {
                    String keyStr = key.toString();
                    String pathStr = key.method_12832();
                    if (fleeMobIds.contains(keyStr) || fleeMobIds.contains(pathStr) || fleeMobIds.contains("minecraft:" + pathStr)) {
                        fleeSet.add(type);
                    }
                }
            }
            cachedFleeMobTypes = fleeSet;

            // Build attract mob set
            Set<class_1299<?>> attractSet = new HashSet<>();
            for (class_1299<?> type : class_7923.field_41177) {
                class_2960 key = class_7923.field_41177.method_10221(type);
                if (key != null) {
                    String keyStr = key.toString();
                    String pathStr = key.method_12832();
                    if (attractMobIds.contains(keyStr) || attractMobIds.contains(pathStr) || attractMobIds.contains("minecraft:" + pathStr)) {
                        attractSet.add(type);
                    }
                }
            }
            cachedAttractMobTypes = attractSet;

            // Build light item set
            Set<class_1792> itemSet = new HashSet<>();
            for (class_1792 item : class_7923.field_41178) {
                class_2960 key = class_7923.field_41178.method_10221(item);
                if (key != null) {
                    String keyStr = key.toString();
                    String pathStr = key.method_12832();
                    if (lightItemIds.contains(keyStr) || lightItemIds.contains(pathStr) || lightItemIds.contains("minecraft:" + pathStr)) {
                        itemSet.add(item);
                    }
                }
            }
            cachedLightItems = itemSet;
        } catch (Exception ignored) {}
    }

    public boolean isFleeMob(class_1299<?> type) {
        if (cachedFleeMobTypes == null) rebuildCache();
        // A null set here means rebuildCache threw before assigning it, and an empty set means
        // nothing matched. Either way this one type's key is matched directly. An empty set stays
        // cached, so every later call takes this path until the cache is invalidated.
        if (cachedFleeMobTypes == null || cachedFleeMobTypes.isEmpty()) {
            class_2960 key = class_7923.field_41177.method_10221(type);
            if (key == null) return false;
            String mobId = key.toString();
            String mobPath = key.method_12832();
            return fleeMobIds.contains(mobId) || fleeMobIds.contains(mobPath) || fleeMobIds.contains("minecraft:" + mobPath);
        }
        return cachedFleeMobTypes.contains(type);
    }

    public boolean isAttractMob(class_1299<?> type) {
        if (cachedAttractMobTypes == null) rebuildCache();
        if (cachedAttractMobTypes == null || cachedAttractMobTypes.isEmpty()) {
            class_2960 key = class_7923.field_41177.method_10221(type);
            if (key == null) return false;
            String mobId = key.toString();
            String mobPath = key.method_12832();
            return attractMobIds.contains(mobId) || attractMobIds.contains(mobPath) || attractMobIds.contains("minecraft:" + mobPath);
        }
        return cachedAttractMobTypes.contains(type);
    }

    public boolean isLightItem(class_1792 item) {
        if (cachedLightItems == null) rebuildCache();
        // This is the same fallback as in isFleeMob, applied to keys from field_41178.
        if (cachedLightItems == null || cachedLightItems.isEmpty()) {
            class_2960 key = class_7923.field_41178.method_10221(item);
            if (key == null) return false;
            String itemId = key.toString();
            String itemPath = key.method_12832();
            return lightItemIds.contains(itemId) || lightItemIds.contains(itemPath) || lightItemIds.contains("minecraft:" + itemPath);
        }
        return cachedLightItems.contains(item);
    }

    /**
     * Only exact strings are compared, so "zombie" and "minecraft:zombie" can both be added
     * although they match the same type. A duplicate returns false without saving.
     */
    public boolean addFleeMob(String mobId) {
        if (!fleeMobIds.contains(mobId)) {
            fleeMobIds.add(mobId);
            invalidateCache();
            save();
            return true;
        }
        return false;
    }

    public boolean removeFleeMob(String mobId) {
        // List.remove drops only the first equal entry and reports whether one was found, and the
        // file is saved only when something changed.
        if (fleeMobIds.remove(mobId)) {
            invalidateCache();
            save();
            return true;
        }
        return false;
    }

    public boolean addAttractMob(String mobId) {
        if (!attractMobIds.contains(mobId)) {
            attractMobIds.add(mobId);
            invalidateCache();
            save();
            return true;
        }
        return false;
    }

    public boolean removeAttractMob(String mobId) {
        if (attractMobIds.remove(mobId)) {
            invalidateCache();
            save();
            return true;
        }
        return false;
    }

    /**
     * The whole file is overwritten from the current fields. A write failure is only printed, and
     * the caches are cleared whether or not the write succeeded.
     */
    public void save() {
        File file = CONFIG_PATH.toFile();
        try (FileWriter writer = new FileWriter(file)) {
            GSON.toJson(this, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because of this, every toggle in ModConfigScreen also makes the next is... call rebuild
        // all three sets.
        invalidateCache();
    }
}
