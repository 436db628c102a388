// Stand-in for Minecraft's particles mode (class_4066).
package net.minecraft;

public enum class_4066 {
    ALL, DECREASED, MINIMAL
}
