// Stand-in for Minecraft's game options (class_315): the options this mod reads and sets, with
// plain defaults, written to options.txt in the run directory by method_1640.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_315 {
    private final File optionsFile;
    private final Map<String, class_7172<?>> options = new LinkedHashMap<>();
    private final Map<class_3419, class_7172<Double>> volumes = new EnumMap<>(class_3419.class);

    private final class_7172<Integer> renderDistance = option("renderDistance", 12);
    private final class_7172<Integer> simulationDistance = option("simulationDistance", 12);
    private final class_7172<Integer> maxFps = option("maxFps", 120);
    private final class_7172<Boolean> fullscreen = option("fullscreen", false);
    private final class_7172<Boolean> vsync = option("enableVsync", true);
    private final class_7172<Integer> guiScale = option("guiScale", 0);
    private final class_7172<Double> gamma = option("gamma", 0.5);
    private final class_7172<class_5365> graphicsMode = option("graphicsMode", class_5365.FANCY);
    private final class_7172<class_4063> cloudRenderMode = option("renderClouds", class_4063.FANCY);
    private final class_7172<Boolean> entityShadows = option("entityShadows", true);
    private final class_7172<class_4066> particles = option("particles", class_4066.ALL);
    private final class_7172<Integer> mipmapLevels = option("mipmapLevels", 4);
    private final class_7172<Boolean> ao = option("ao", true);
    private final class_7172<class_4061> attackIndicator = option("attackIndicator", class_4061.CROSSHAIR);
    private final class_7172<Boolean> bobView = option("bobView", true);
    private final class_7172<Boolean> highContrast = option("highContrast", false);
    private final class_7172<Boolean> reducedDebugInfo = option("reducedDebugInfo", false);
    private final class_7172<Boolean> autojump = option("autoJump", false);
    private final class_7172<Double> chatOpacity = option("chatOpacity", 1.0);
    private final class_7172<Double> chatLineSpacing = option("chatLineSpacing", 0.0);
    private final class_7172<Double> chatScale = option("chatScale", 1.0);
    private final class_7172<Double> chatWidth = option("chatWidth", 1.0);
    private final class_7172<class_1659> chatVisibility = option("chatVisibility", class_1659.FULL);
    private final class_7172<Double> mouseSensitivity = option("mouseSensitivity", 0.5);
    private final class_7172<Boolean> rawMouseInput = option("rawMouseInput", true);
    private final class_7172<Boolean> invertYMouse = option("invertYMouse", false);
    private final class_7172<Double> mouseWheelSensitivity = option("mouseWheelSensitivity", 1.0);
    private final class_7172<Boolean> touchscreen = option("touchscreen", false);
    private final class_7172<Boolean> showSubtitles = option("showSubtitles", false);

    /**
     * Five bindings only; the game's array holds every key binding, those of mods included.
     */
    public final class_304[] field_1839 = {
            new class_304("key.forward", "key.keyboard.w"),
            new class_304("key.back", "key.keyboard.s"),
            new class_304("key.jump", "key.keyboard.space"),
            new class_304("key.sneak", "key.keyboard.left.shift"),
            new class_304("key.inventory", "key.keyboard.e"),
    };
    public String field_1883 = "en_us";

    public class_315(File runDirectory) {
        // options.txt is never read here, while the game loads it when its options are built.
        this.optionsFile = new File(runDirectory, "options.txt");
        for (class_3419 category : class_3419.values()) volumes.put(category, new class_7172<>(1.0));
    }

    private <T> class_7172<T> option(String name, T value) {
        class_7172<T> option = new class_7172<>(value);
        options.put(name, option);
        return option;
    }

    public class_7172<Integer> method_42503() { return renderDistance; }
    public class_7172<Integer> method_42510() { return simulationDistance; }
    public class_7172<Integer> method_42524() { return maxFps; }
    public class_7172<Boolean> method_42447() { return fullscreen; }
    public class_7172<Boolean> method_42433() { return vsync; }
    public class_7172<Integer> method_42474() { return guiScale; }
    public class_7172<Double> method_42473() { return gamma; }
    public class_7172<class_5365> method_75329() { return graphicsMode; }
    public void method_75317(class_5365 mode) { graphicsMode.method_41748(mode); }
    public class_7172<class_4063> method_42528() { return cloudRenderMode; }
    public class_7172<Boolean> method_42435() { return entityShadows; }
    public class_7172<class_4066> method_42475() { return particles; }
    public class_7172<Integer> method_42563() { return mipmapLevels; }
    public class_7172<Boolean> method_41792() { return ao; }
    public class_7172<class_4061> method_42565() { return attackIndicator; }
    public class_7172<Boolean> method_42448() { return bobView; }
    public class_7172<Boolean> method_49600() { return highContrast; }
    public class_7172<Boolean> method_42442() { return reducedDebugInfo; }
    public class_7172<Boolean> method_42423() { return autojump; }
    public class_7172<Double> method_42542() { return chatOpacity; }
    public class_7172<Double> method_42546() { return chatLineSpacing; }
    public class_7172<Double> method_42554() { return chatScale; }
    public class_7172<Double> method_42556() { return chatWidth; }
    public class_7172<class_1659> method_42539() { return chatVisibility; }
    public class_7172<Double> method_42495() { return mouseSensitivity; }
    public class_7172<Boolean> method_41807() { return rawMouseInput; }
    public class_7172<Boolean> method_42438() { return invertYMouse; }
    public class_7172<Double> method_41806() { return mouseWheelSensitivity; }
    public class_7172<Boolean> method_42446() { return touchscreen; }
    public class_7172<Boolean> method_42443() { return showSubtitles; }

    public class_7172<Double> method_45578(class_3419 category) {
        return volumes.get(category);
    }

    public float method_71978(class_3419 category) {
        return method_45578(category).method_41753().floatValue();
    }

    /** Writes every option, volume and key binding, and the language, as name:value lines. */
    public void method_1640() {
        List<String> lines = new ArrayList<>();
        options.forEach((name, option) -> lines.add(name + ":" + option.method_41753()));
        volumes.forEach((category, volume) -> lines.add("soundCategory_" + category.method_14840() + ":" + volume.method_41753()));
        for (class_304 binding : field_1839) lines.add("key_" + binding.method_1431() + ":" + binding.method_1428());
        lines.add("lang:" + field_1883);
        try {
            Files.write(optionsFile.toPath(), lines);
        } catch (IOException e) {
            // Throws where the game's writer logs the failure and goes on.
            throw new UncheckedIOException(e);
        }
    }
}
