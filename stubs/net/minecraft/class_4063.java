// Stand-in for Minecraft's cloud render mode (class_4063).
package net.minecraft;

public enum class_4063 {
    OFF, FAST, FANCY
}
