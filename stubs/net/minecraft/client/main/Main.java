// Stand-in for the game client's start: starts the client mods, registers their chat commands as on
// joining a world, then reads chat commands and clicks from standard input and prints the screen.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_4185;
import net.minecraft.class_7157;

public class Main {
    /**
     * The game's Main has no such method; this one runs the client entrypoints and registers their
     * commands into a new dispatcher, which it returns.
     */
    public static CommandDispatcher<FabricClientCommandSource> start() {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
            .forEach(ClientModInitializer::onInitializeClient);
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        return dispatcher;
    }

    /** Presses the first button of the open screen whose label starts with the given text. */
    public static boolean click(String label) {
        class_437 screen = class_310.method_1551().field_1755;
        if (screen == null) return false;
        for (class_4185 button : screen.getButtons()) {
            if (button.getMessage().getString().startsWith(label)) {
                button.onPress();
                return true;
            }
        }
        return false;
    }

    /**
     * Instead of opening a game window, this reads lines from standard input: "/word" runs a
     * command, "click text" presses a button, and after each line queued tasks run and the open
     * screen is printed.
     */
    public static void main(String[] args) {
        CommandDispatcher<FabricClientCommandSource> dispatcher = start();
        FabricClientCommandSource source = new FabricClientCommandSource() {};
        class_310 client = class_310.method_1551();
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine().trim();
            if (line.startsWith("/")) {
                try {
                    dispatcher.execute(line.substring(1), source);
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
            } else if (line.startsWith("click ") && !click(line.substring(6))) {
                System.out.println("No button starts with: " + line.substring(6));
            }
            client.runTasks();
            class_437 screen = client.field_1755;
            if (screen == null) {
                System.out.println("No screen is open");
                continue;
            }
            System.out.println(screen.getClass().getSimpleName() + ": " + screen.getTitle().getString());
            for (class_4185 button : screen.getButtons()) {
                System.out.println("  " + button.getX() + ", " + button.getY() + "  " + button.getMessage().getString());
            }
        }
    }
}
