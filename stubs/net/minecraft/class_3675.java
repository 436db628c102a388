// Stand-in for Minecraft's input keys (class_3675): a key is known by its name.
package net.minecraft;

public class class_3675 {
    public static class_306 method_15981(String name) {
        return new class_306(name);
    }

    public static final class class_306 {
        private final String name;

        private class_306(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
