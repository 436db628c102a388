// Stand-in for the game's start, in place of Minecraft and Fabric Loader: creates the client,
// calls the mod's entrypoints as the loader does, fires the client command registration, then
// takes chat lines from standard input. Lines starting with "/" run as client commands.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_7157;

public class Main {
    public static void main(String[] args) throws Exception {
        File gameDir = new File(".");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) gameDir = new File(args[i + 1]);
        }
        new class_310(gameDir);

        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // This throws unless both "main" and "client" arrays exist and each entry is a plain class
        // name string, whereas Fabric Loader also accepts a missing key or an object entry.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }

        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
        FabricClientCommandSource source = new FabricClientCommandSource() { };

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // A line without a leading slash is dropped here, not sent as chat.
            if (!line.startsWith("/")) continue;
            String command = line.substring(1);
            try {
                try {
                    dispatcher.execute(command, source);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                    System.out.println("Suggestions: " + dispatcher.getCompletionSuggestions(command, source).join().getList());
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
