// Stand-in for Minecraft's sound categories (class_3419).
package net.minecraft;

import java.util.Locale;

public enum class_3419 {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS, AMBIENT, VOICE;

    public String method_14840() {
        return name().toLowerCase(Locale.ROOT);
    }
}
