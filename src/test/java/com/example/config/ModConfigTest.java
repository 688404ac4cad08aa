/*
 * Tests how ModConfig writes and reads its JSON file and how its id lists match registered entity
 * types and items. The static fields register entries in the stub registries of class_7923 when
 * the class loads, including a "zombie" and a "torch" under a second namespace, so matching by
 * bare path and across namespaces can be checked. Each test deletes the config file first, so
 * ModConfig.load starts from defaults.
 */
package com.example.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModConfigTest {
    /**
     * Resolved against the working directory, as is the "config" folder of the stub FabricLoader.
     */
    private static final Path FILE = Path.of("config", "photophobicmobs.json");
    private static final class_1299<?> ZOMBIE = mob("minecraft", "zombie");
    private static final class_1299<?> OTHER_ZOMBIE = mob("othermod", "zombie");
    private static final class_1299<?> COW = mob("minecraft", "cow");
    private static final class_1299<?> CREEPER = mob("minecraft", "creeper");
    private static final class_1792 TORCH = item("minecraft", "torch");
    private static final class_1792 OTHER_TORCH = item("othermod", "torch");
    private static final class_1792 STONE = item("minecraft", "stone");
    private static final class_1792 DIRT = item("minecraft", "dirt");

    /**
     * The stub registry keys each entry by identity, so the new object's id can be looked up
     * later; registering again always makes a new entry.
     */
    private static class_1299<?> mob(String namespace, String path) {
        return class_7923.field_41177.register(new class_2960(namespace, path), new class_1299<>());
    }

    private static class_1792 item(String namespace, String path) {
        return class_7923.field_41178.register(new class_2960(namespace, path), new class_1792());
    }

    @BeforeEach
    void deleteFile() throws Exception {
        Files.deleteIfExists(FILE);
    }

    @Test
    void loadWritesDefaultsReadsBackWhatSaveWroteAndKeepsBadFiles() throws Exception {
        ModConfig config = ModConfig.load();
        // Defaults are Gson's pretty-printed form of a fresh ModConfig, and the file must equal
        // this text exactly, so any change in field order or formatting fails here.
        String defaults = new GsonBuilder().setPrettyPrinting().create().toJson(new ModConfig());
        assertEquals(defaults, Files.readString(FILE));

        config.searchRadius = 3;
        config.save();
        assertEquals(3, ModConfig.load().searchRadius);

        // The doubled comma makes the JSON invalid; load is expected to fall back to the default
        // 15 rather than the 3 in the file.
        Files.writeString(FILE, "{\"searchRadius\": 3,, }");
        assertEquals(15, ModConfig.load().searchRadius);
        // The broken file must be left as it was, not overwritten with defaults.
        assertEquals("{\"searchRadius\": 3,, }", Files.readString(FILE));

        // An explicit null list is expected to load as an empty list, not as null.
        Files.writeString(FILE, "{\"fleeMobIds\": null}");
        assertEquals(List.of(), ModConfig.load().fleeMobIds);
    }

    @Test
    void listsMatchFullIdBarePathAndMinecraftPrefixInOtherNamespaces() {
        ModConfig config = ModConfig.load();
        // Both mob lists share one list object, so the loop below checks the same ids through both
        // predicates.
        config.fleeMobIds = new ArrayList<>(List.of("minecraft:zombie", "cow"));
        config.attractMobIds = config.fleeMobIds;
        config.lightItemIds = new ArrayList<>(List.of("minecraft:torch", "stone"));
        // The lists were assigned directly rather than through add methods, so the test calls
        // invalidateCache before matching.
        config.invalidateCache();
        // "minecraft:zombie" is expected to match othermod:zombie too, "cow" matches minecraft:cow
        // by bare path, and the unlisted creeper matches neither list.
        for (Predicate<class_1299<?>> listed : List.<Predicate<class_1299<?>>>of(config::isFleeMob, config::isAttractMob)) {
            assertTrue(listed.test(ZOMBIE) && listed.test(OTHER_ZOMBIE) && listed.test(COW));
            assertFalse(listed.test(CREEPER));
        }
        // Items follow the same rules: "minecraft:torch" also matches othermod:torch, bare "stone"
        // matches minecraft:stone, and dirt is not listed.
        assertTrue(config.isLightItem(TORCH) && config.isLightItem(OTHER_TORCH) && config.isLightItem(STONE));
        assertFalse(config.isLightItem(DIRT));

        // A list that matches nothing registered yet is matched by name on each call.
        config.lightItemIds = new ArrayList<>(List.of("glowstone"));
        config.invalidateCache();
        // After the list is replaced, torch is no longer a match.
        assertFalse(config.isLightItem(TORCH));
        // Glowstone is registered only after the check above, yet must still match.
        assertTrue(config.isLightItem(item("minecraft", "glowstone")));
    }

    @Test
    void addAndRemoveChangeTheListAndTheFileByExactString() {
        ModConfig config = ModConfig.load();
        assertFalse(config.isFleeMob(COW));
        // Adding returns true only when the exact string is new; the second add of "cow" returns
        // false and leaves one entry.
        assertTrue(config.addFleeMob("cow"));
        assertFalse(config.addFleeMob("cow"));
        assertTrue(config.isFleeMob(COW));
        assertTrue(ModConfig.load().fleeMobIds.contains("cow"));
        // Removal compares strings exactly, so "minecraft:cow" does not remove "cow" even though
        // both match COW.
        assertFalse(config.removeFleeMob("minecraft:cow"));
        assertTrue(config.removeFleeMob("cow"));
        assertFalse(config.isFleeMob(COW));
        assertFalse(ModConfig.load().fleeMobIds.contains("cow"));

        assertFalse(config.isAttractMob(COW));
        // The attract list keeps the same exact-string rules, here starting from the full id.
        assertTrue(config.addAttractMob("minecraft:cow"));
        assertFalse(config.addAttractMob("minecraft:cow"));
        assertTrue(config.isAttractMob(COW));
        assertTrue(ModConfig.load().attractMobIds.contains("minecraft:cow"));
        // The bare "cow" fails to remove "minecraft:cow" for the same reason.
        assertFalse(config.removeAttractMob("cow"));
        assertTrue(config.removeAttractMob("minecraft:cow"));
        assertFalse(config.isAttractMob(COW));
        assertFalse(ModConfig.load().attractMobIds.contains("minecraft:cow"));
    }
}
