/*
 * Tests the config screen against the stub client and command dispatcher. Before each test, setup
 * deletes the config file, loads a config, sets fleeFromFireAndLava to false, opens a placeholder
 * screen, runs the "photophobicconfig" command and drains the client's task queue. The tests then
 * read the open screen's buttons and press them by label prefix through Main.click. They check the
 * labels and positions, that a toggle's new value can be loaded back from the file, and that
 * "Tamam" returns to the placeholder screen.
 */
package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.config.ModConfig;
import com.mojang.brigadier.CommandDispatcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModConfigScreenTest {
    /**
     * Static, so Main.start creates the client entrypoints and registers their commands once for
     * the class, not once for each test instance JUnit makes.
     */
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = Main.start();
    private final class_310 client = class_310.method_1551();
    /**
     * An anonymous subclass is needed because class_437's constructor is protected; it adds no
     * buttons, so it differs clearly from the screen under test.
     */
    private final class_437 previous = new class_437(class_2561.method_43470("Game Menu")) {};

    @BeforeEach
    void runTheCommandOverAnotherScreen() throws Exception {
        // Deleting the file first means the following load starts from defaults, not from values
        // an earlier test saved.
        Files.deleteIfExists(Path.of("config", "photophobicmobs.json"));
        ModConfig.load().fleeFromFireAndLava = false;
        client.method_1507(previous);
        // The source is null; the stub dispatcher hands it to CommandContext without checking it.
        DISPATCHER.execute("photophobicconfig", null);
        // Runs tasks queued on the client with execute, so a screen the command schedules is
        // already open when the test body runs.
        client.runTasks();
    }

    /**
     * Reads the live button list of whichever screen is open now, so after a press it shows the
     * button's updated message.
     */
    private String label(int index) {
        return client.field_1755.getButtons().get(index).getMessage().getString();
    }

    @Test
    void commandOpensTheScreenWithTogglesShowingTheSettings() {
        assertInstanceOf(ModConfigScreen.class, client.field_1755);
        List<class_4185> buttons = client.field_1755.getButtons();
        assertEquals(List.of("Panik Parcaciklari: ON", "Panik Hiz Bonusu: ON", "Ates/Lavdan Kacma: OFF", "Tamam"),
            List.of(label(0), label(1), label(2), label(3)));
        // The stub client opens every screen at 427 by 240, so these positions hold for that size:
        // toggles 24 apart from 60, the "Tamam" button lower at 150.
        assertEquals(List.of(60, 84, 108, 150), buttons.stream().map(class_4185::getY).toList());
        assertTrue(buttons.stream().allMatch(button -> button.getX() == 113));
    }

    @Test
    void toggleFlipsItsLabelAndSavesAtOnce() {
        // Main.click presses the first button whose label starts with the text; of the four labels
        // only the second starts with "Panik Hiz".
        assertTrue(Main.click("Panik Hiz"));
        assertEquals("Panik Hiz Bonusu: OFF", label(1));
        // A fresh load is expected to show the pressed value, so the press must reach the file
        // without any "Tamam".
        assertFalse(ModConfig.load().enablePanicSpeedBoost);
        assertTrue(Main.click("Panik Hiz"));
        assertEquals("Panik Hiz Bonusu: ON", label(1));
        assertTrue(ModConfig.load().enablePanicSpeedBoost);
    }

    @Test
    void tamamBringsBackThePreviousScreen() {
        // assertSame needs the exact placeholder instance back, not just some other screen.
        assertTrue(Main.click("Tamam"));
        assertSame(previous, client.field_1755);
    }
}
