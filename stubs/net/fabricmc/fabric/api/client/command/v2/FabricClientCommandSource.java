// Stand-in for Fabric API's FabricClientCommandSource: the source of a client command.
package net.fabricmc.fabric.api.client.command.v2;

/**
 * Empty here; Fabric's interface offers sendFeedback, sendError and getClient.
 */
public interface FabricClientCommandSource {
}
