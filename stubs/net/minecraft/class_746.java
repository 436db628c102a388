// Stand-in for Minecraft's client player (class_746): messages sent to it are printed.
package net.minecraft;

public class class_746 {
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[action bar] " : "[chat] ") + message);
    }
}
