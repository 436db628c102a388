// Stand-in for Minecraft's key binding (class_304): a named action and the key bound to it.
package net.minecraft;

public class class_304 {
    private final String name;
    private class_3675.class_306 key;

    public class_304(String name, String keyName) {
        this.name = name;
        this.key = class_3675.method_15981(keyName);
    }

    public String method_1431() {
        return name;
    }

    public String method_1428() {
        return key.toString();
    }

    public void method_1422(class_3675.class_306 key) {
        this.key = key;
    }

    /** The game rebuilds its key-to-binding lookup here; this stand-in keeps none. */
    public static void method_1426() {
    }
}
