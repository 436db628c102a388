/*
 * Common entry point whose onInitialize only writes one info line to a shared logger named after
 * MOD_ID.
 */
package valdenor.changer;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OptionChanger implements ModInitializer {
	public static final String MOD_ID = "optichanger";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
