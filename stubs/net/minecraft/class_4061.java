// Stand-in for Minecraft's attack indicator (class_4061).
package net.minecraft;

public enum class_4061 {
    OFF, CROSSHAIR, HOTBAR
}
