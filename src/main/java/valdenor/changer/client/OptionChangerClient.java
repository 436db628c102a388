/*
 * Client entry point that registers the command sets when the client initializes, first
 * SettingsCommands and then ProfileCommands.
 */
package valdenor.changer.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class OptionChangerClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        SettingsCommands.register();
        ProfileCommands.register();
    }
}
