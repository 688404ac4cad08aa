/*
 * Builds a configuration screen with three toggle buttons, one each for ModConfig's
 * panic-particle, panic-speed-boost and fire/lava flee flags, plus a final button that goes back
 * to the parent screen. Each toggle flips its flag on the shared ModConfig.get() object, relabels
 * itself ON or OFF, and saves at once. Because of this, the closing button has nothing left to
 * write. Buttons are 200 wide and 20 high, centered on field_22789 / 2.
 */
package com.example.client;

import com.example.config.ModConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ModConfigScreen extends class_437 {
    /**
     * This screen is passed back to method_1507 when the last button is pressed.
     */
    private final class_437 parent;

    public ModConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Photophobic Mobs Configuration"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The button lambdas capture this one object. If ModConfig.load runs later, get returns a
        // new object, and these buttons keep editing the old one.
        ModConfig config = ModConfig.get();
        // Rows start at y and sit 24 apart, leaving a 4 gap between the 20-high buttons, and the
        // last button sits at y + 90. Example: field_22790 = 240 gives y = 60, so the rows are at
        // 60, 84 and 108, and the last button is at 150.
        int y = this.field_22790 / 4;
        
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Panik Parcaciklari: " + (config.enablePanicParticles ? "ON" : "OFF")),
            button -> {
                config.enablePanicParticles = !config.enablePanicParticles;
                // The label is rebuilt from the new value, so its prefix must match the initial
                // label's prefix or the text changes after the first click.
                button.method_25355(class_2561.method_43470("Panik Parcaciklari: " + (config.enablePanicParticles ? "ON" : "OFF")));
                // save writes every field, not just this flag, and it also clears ModConfig's
                // lookup caches.
                config.save();
            }
        ).method_46434(this.field_22789 / 2 - 100, y, 200, 20).method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470("Panik Hiz Bonusu: " + (config.enablePanicSpeedBoost ? "ON" : "OFF")),
            button -> {
                config.enablePanicSpeedBoost = !config.enablePanicSpeedBoost;
                button.method_25355(class_2561.method_43470("Panik Hiz Bonusu: " + (config.enablePanicSpeedBoost ? "ON" : "OFF")));
                config.save();
            }
        ).method_46434(this.field_22789 / 2 - 100, y + 24, 200, 20).method_46431());

        method_37063(class_4185.method_46430(
            class_2561.method_43470("Ates/Lavdan Kacma: " + (config.fleeFromFireAndLava ? "ON" : "OFF")),
            button -> {
                config.fleeFromFireAndLava = !config.fleeFromFireAndLava;
                button.method_25355(class_2561.method_43470("Ates/Lavdan Kacma: " + (config.fleeFromFireAndLava ? "ON" : "OFF")));
                config.save();
            }
        ).method_46434(this.field_22789 / 2 - 100, y + 24 + 24, 200, 20).method_46431());

        // Nothing is saved here, because each toggle has already saved its change.
        method_37063(class_4185.method_46430(
            class_2561.method_43470("Tamam"),
            button -> this.field_22787.method_1507(parent)
        ).method_46434(this.field_22789 / 2 - 100, y + 90, 200, 20).method_46431());
    }
}
