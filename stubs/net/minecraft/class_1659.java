// Stand-in for Minecraft's chat visibility (class_1659).
package net.minecraft;

public enum class_1659 {
    FULL, SYSTEM, HIDDEN
}
