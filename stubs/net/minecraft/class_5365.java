// Stand-in for Minecraft's graphics mode (class_5365).
package net.minecraft;

public enum class_5365 {
    FAST, FANCY, FABULOUS
}
