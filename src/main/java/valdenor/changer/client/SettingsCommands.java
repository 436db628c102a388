/*
 * Adds the client command clientsettings to the dispatcher that Fabric hands to
 * ClientCommandRegistrationCallback listeners: save, load and delete each take one name word, and
 * list takes none. Each branch reads the name from the context, passes it straight to the
 * SettingsSnapshot method of the same name, and then reports 1 to the dispatcher. Load and delete
 * complete names through ProfileCommands.PROFILE_SUGGESTIONS, so both command groups offer the
 * same stored names.
 */
package valdenor.changer.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_7157;

/**
 * The commands for the settings snapshot alone, without the hotbar. They act on the same profile
 * file as ProfileCommands, and the only feedback is what SettingsSnapshot sends.
 */
@Environment(EnvType.CLIENT)
public class SettingsCommands {

    /**
     * Only adds a listener; the tree is built when the event fires, so this has to be called
     * before that, or that dispatcher never gets clientsettings.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register(SettingsCommands::registerCommands);
    }

    private static void registerCommands(
            CommandDispatcher<FabricClientCommandSource> dispatcher,
            class_7157 registryAccess) {

        dispatcher.register(
                ClientCommandManager.literal("clientsettings")

                        // /clientsettings save <name>
                        .then(ClientCommandManager.literal("save")
                                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                        .executes(ctx -> { SettingsSnapshot.save(StringArgumentType.getString(ctx, "name")); return 1; }))
                        )

                        // /clientsettings load <name>
                        .then(ClientCommandManager.literal("load")
                                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                        .suggests(ProfileCommands.PROFILE_SUGGESTIONS)
                                        .executes(ctx -> { SettingsSnapshot.load(StringArgumentType.getString(ctx, "name")); return 1; }))
                        )

                        // /clientsettings delete <name>
                        .then(ClientCommandManager.literal("delete")
                                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                                        .suggests(ProfileCommands.PROFILE_SUGGESTIONS)
                                        .executes(ctx -> { SettingsSnapshot.delete(StringArgumentType.getString(ctx, "name")); return 1; }))
                        )

                        // /clientsettings list
                        .then(ClientCommandManager.literal("list")
                                .executes(ctx -> { SettingsSnapshot.list(); return 1; })
                        )
        );
    }
}
