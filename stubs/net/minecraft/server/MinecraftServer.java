// Stand-in for Minecraft's server class, the target of the mod's example mixin.
package net.minecraft.server;

public class MinecraftServer {
}
