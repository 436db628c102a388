// Stand-in for Minecraft's client (class_310): only the run directory, the options and the player
// that this mod reads. The game itself is not rebuilt here.
package net.minecraft;

import java.io.File;

public class class_310 {
    private static class_310 instance;

    public final File field_1697;
    public final class_315 field_1690;
    public class_746 field_1724;

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        this.field_1690 = new class_315(runDirectory);
        // A player exists at once here; the game's client has none before a world is joined.
        this.field_1724 = new class_746();
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }
}
