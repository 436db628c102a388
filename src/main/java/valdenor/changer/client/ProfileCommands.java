/*
 * Builds the client-side /clientprofile command with save, load, delete and list branches, each
 * passing the typed name to SettingsSnapshot. An optional HotbarLoader is held in a static field
 * set through registerHotbarAddon. When it is present, save, load and delete call it with the same
 * name right after the settings call, so both stores share one set of profile names. register only
 * subscribes to the registration event, and the tree is built when that event runs
 * registerCommands.
 */
package valdenor.changer.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7157;

@Environment(EnvType.CLIENT)
public class ProfileCommands {

    /**
     * Offers the top-level keys of the profiles file and rereads the file on every completion
     * request, so a fresh save is suggested at once. A read or parse error thrown by readFile
     * leaves the provider.
     */
    static final SuggestionProvider<FabricClientCommandSource> PROFILE_SUGGESTIONS =
            (ctx, builder) -> { SettingsSnapshot.readFile().keySet().forEach(builder::suggest); return builder.buildFuture(); };

    // Hotbar-Addon wird hier optional eingehängt
    private static HotbarLoader hotbarLoader = null;

    /**
     * Replaces any earlier loader, and passing null switches the addon off again because every
     * call site checks for null. The notice is sent only while field_1724 is set, with false as
     * the second argument where msg passes true.
     */
    public static void registerHotbarAddon(HotbarLoader loader) {
        ProfileCommands.hotbarLoader = loader;
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null)
            client.field_1724.method_7353(class_2561.method_43470("§aHotbar-Addon erkannt und verbunden!"), false);
    }

    /**
     * True only after registerHotbarAddon received a non-null loader.
     */
    public static boolean isHotbarAddonLoaded() {
        return hotbarLoader != null;
    }

    /**
     * Nothing is registered here yet; the callback adds the tree each time the event fires.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register(ProfileCommands::registerCommands);
    }

    /**
     * Every executes returns 1 whatever happened, so a missing profile shows up only as a message
     * and a failed read or write only as an exception.
     */
    private static void registerCommands(
            CommandDispatcher<FabricClientCommandSource> dispatcher,
            class_7157 registryAccess) {

        dispatcher.register(
                ClientCommandManager.literal("clientprofile")

                        // /clientprofile save <name>
                        .then(ClientCommandManager.literal("save")
                                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // word() accepts a single token without spaces, so "my
                                            // profile" cannot be typed as one name.
                                            String name = StringArgumentType.getString(ctx, "name");
                                            // Einstellungen speichern
                                            SettingsSnapshot.save(name);
                                            // Hotbar speichern (wenn Addon verfügbar)
                                            if (hotbarLoader != null) {
                                                // Runs after SettingsSnapshot.save, so if that
                                                // throws, the hotbar is not saved either.
                                                hotbarLoader.save(name);
                                                msg("§aEinstellungen §7+ §aHotbar als §e'" + name + "' §agespeichert!");
                                            } else {
                                                msg("§aEinstellungen als §e'" + name + "' §agespeichert! §7(Hotbar-Addon nicht aktiv)");
                                            }
                                            return 1;
                                        }))
                        )

                        // /clientprofile load <name>
                        .then(ClientCommandManager.literal("load")
                                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                        .suggests(PROFILE_SUGGESTIONS)
                                        .executes(ctx -> {
                                            String name = StringArgumentType.getString(ctx, "name");
                                            // found is false only when the name is absent from the
                                            // file; a malformed profile throws inside load
                                            // instead.
                                            boolean found = SettingsSnapshot.load(name);
                                            if (hotbarLoader != null) {
                                                // The hotbar is loaded even when no settings profile
                                                // was found, but then SettingsSnapshot.load's
                                                // not-found notice stays on screen.
                                                hotbarLoader.load(name);
                                                if (found) msg("§aEinstellungen §7+ §aHotbar §e'" + name + "' §ageladen!");
                                            } else if (found) {
                                                msg("§aEinstellungen §e'" + name + "' §ageladen! §7(Hotbar-Addon nicht aktiv)");
                                            }
                                            return 1;
                                        }))
                        )

                        // /clientprofile delete <name>
                        .then(ClientCommandManager.literal("delete")
                                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                        .suggests(PROFILE_SUGGESTIONS)
                                        .executes(ctx -> {
                                            String name = StringArgumentType.getString(ctx, "name");
                                            // SettingsSnapshot.delete reports a missing name
                                            // itself, and the hotbar delete below still runs for
                                            // such a name.
                                            SettingsSnapshot.delete(name);
                                            if (hotbarLoader != null) hotbarLoader.delete(name);
                                            return 1;
                                        }))
                        )

                        // /clientprofile list
                        .then(ClientCommandManager.literal("list")
                                .executes(ctx -> { SettingsSnapshot.list(); return 1; })
                        )
        );
    }

    /**
     * Nothing is shown while field_1724 is null, so command feedback can be lost without any
     * error.
     */
    private static void msg(String text) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) client.field_1724.method_7353(class_2561.method_43470(text), true);
    }

    // Interface das das Hotbar-Addon implementieren muss
    @Environment(EnvType.CLIENT)
    public interface HotbarLoader {
        /**
         * Each method gets the same name as the settings profile and runs after the matching
         * SettingsSnapshot call; load runs even when no settings profile had that name.
         */
        void save(String profileName);
        void load(String profileName);
        void delete(String profileName);
    }
}
