/*
 * Registers a client-side command, photophobicconfig, whose execution opens ModConfigScreen with
 * client.field_1755 passed as the parent screen to return to.
 */
package com.example.client;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ExampleModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Any failure during registration, including an Error, is swallowed, so client
        // initialization carries on without the command instead of aborting.
        try {
            ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
                dispatcher.register(LiteralArgumentBuilder.<FabricClientCommandSource>literal("photophobicconfig")
                    .executes(ctx -> {
                        class_310 client = class_310.method_1551();
                        // The screen change is handed to client.execute as a task instead of being
                        // called directly inside the command callback.
                        client.execute(() -> client.method_1507(
                            new ModConfigScreen(client.field_1755)
                        ));
                        // Returning 1 reports a successful run to Brigadier.
                        return 1;
                    })
                );
            });
        } catch (Throwable t) {
            // Completely ignore
        }
    }
}
