/*
 * Saves, loads, deletes and lists named snapshots of the client's option values, all kept as one
 * JSON object in config/settings_profiles.json under the directory from field_1697. Each profile
 * holds up to four sections, video, sound, controls and misc: save reads class_315 values through
 * method_41753, and load writes them back mostly through method_41748. Every change rereads the
 * whole file, edits one top-level key and rewrites the file, so the other profiles carry over.
 * Results are reported through msg, which drops the text when client.field_1724 is null.
 */
package valdenor.changer.client.mixin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1659;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_4061;
import net.minecraft.class_4063;
import net.minecraft.class_4066;
import net.minecraft.class_5365;

@Environment(EnvType.CLIENT)
public class SettingsSnapshot {

    /**
     * Fixed once, when the class is first initialised by calling class_310.method_1551(), so a
     * later change to field_1697 does not move the file.
     */
    private static final Path SAVE_FILE = class_310.method_1551().field_1697.toPath().resolve("config/settings_profiles.json");
    /**
     * Pretty printing makes writeFile emit indented JSON with one property per line.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // ─── Public API ───────────────────────────────────────────────────────────

    public static void save(String profileName) {
        // Captures the current values under profileName; an existing profile of that name is
        // replaced as a whole because JsonObject.add overwrites the key, and an empty name is
        // stored like any other.
        class_310 client = class_310.method_1551();
        class_315 opts = client.field_1690;

        JsonObject profile = new JsonObject();

        // ── Graphik / Video ──
        JsonObject video = new JsonObject();
        video.addProperty("renderDistance",           opts.method_42503().method_41753());
        video.addProperty("simulationDistance",       opts.method_42510().method_41753());
        video.addProperty("maxFps",                   opts.method_42524().method_41753());
        video.addProperty("fullscreen",               opts.method_42447().method_41753());
        video.addProperty("vsync",                    opts.method_42433().method_41753());
        video.addProperty("guiScale",                 opts.method_42474().method_41753());
        video.addProperty("gamma",                    opts.method_42473().method_41753());
        // graphicsMode, cloudRenderMode, particles and attackIndicator are stored as toString
        // text, which load reads back through each enum's valueOf.
        video.addProperty("graphicsMode",             opts.method_75329().method_41753().toString());
        video.addProperty("cloudRenderMode",          opts.method_42528().method_41753().toString());
        video.addProperty("entityShadows",            opts.method_42435().method_41753());
        video.addProperty("particles",                opts.method_42475().method_41753().toString());
        video.addProperty("mipmapLevels",             opts.method_42563().method_41753());
        video.addProperty("ao",                       opts.method_41792().method_41753().toString());
        video.addProperty("attackIndicator",          opts.method_42565().method_41753().toString());
        video.addProperty("bobView",                  opts.method_42448().method_41753());
        video.addProperty("highContrast",             opts.method_49600().method_41753());
        video.addProperty("reducedDebugInfo",         opts.method_42442().method_41753());
        video.addProperty("autojump",                 opts.method_42423().method_41753());
        profile.add("video", video);

        // ── Sound ──
        JsonObject sound = new JsonObject();
        // One property per class_3419 constant, keyed by method_14840; load looks up the same
        // keys, so the two stay in step as long as the constants do.
        for (class_3419 category : class_3419.values()) {
            sound.addProperty(category.method_14840(), opts.method_71978(category));
        }
        profile.add("sound", sound);

        // ── Controls ──
        JsonObject controls = new JsonObject();
        // Each binding in field_1839 becomes a property named by method_1431, whose value is the
        // method_1428 string that load later parses with class_3675.method_15981.
        for (class_304 kb : opts.field_1839) {
            controls.addProperty(kb.method_1431(), kb.method_1428());
        }
        profile.add("controls", controls);

        // ── Misc ──
        JsonObject misc = new JsonObject();
        misc.addProperty("chatOpacity",           opts.method_42542().method_41753());
        misc.addProperty("chatLineSpacing",       opts.method_42546().method_41753());
        misc.addProperty("chatScale",             opts.method_42554().method_41753());
        misc.addProperty("chatWidth",             opts.method_42556().method_41753());
        misc.addProperty("chatVisibility",        opts.method_42539().method_41753().toString());
        misc.addProperty("mouseSensitivity",      opts.method_42495().method_41753());
        misc.addProperty("rawMouseInput",         opts.method_41807().method_41753());
        misc.addProperty("invertYMouse",          opts.method_42438().method_41753());
        misc.addProperty("mouseWheelSensitivity", opts.method_41806().method_41753());
        misc.addProperty("touchscreen",           opts.method_42446().method_41753());
        misc.addProperty("language",              opts.field_1883);
        misc.addProperty("showSubtitles",         opts.method_42443().method_41753());
        profile.add("misc", misc);

        // ── Profil in Datei schreiben ──
        JsonObject allProfiles = readFile();
        allProfiles.add(profileName, profile);
        writeFile(allProfiles);

        // Reached only after writeFile has returned without throwing.
        msg(client, "§aProfile §e'" + profileName + "' §agespeichert!");
    }

    /**
     * Applies a stored profile to the live options; an unknown name only reports and changes
     * nothing, and a missing section leaves its options as they are.
     */
    public static void load(String profileName) {
        class_310 client = class_310.method_1551();
        class_315 opts = client.field_1690;

        JsonObject allProfiles = readFile();
        if (!allProfiles.has(profileName)) {
            msg(client, "§cProfile §e'" + profileName + "' §cnicht gefunden!");
            return;
        }

        JsonObject profile = allProfiles.getAsJsonObject(profileName);

        // ── Video ──
        if (profile.has("video")) {
            JsonObject v = profile.getAsJsonObject("video");
            // Inside video and misc each key is read with get and no has check, unlike sound and
            // controls, which apply only the keys present.
            opts.method_42503().method_41748(v.get("renderDistance").getAsInt());
            opts.method_42510().method_41748(v.get("simulationDistance").getAsInt());
            opts.method_42524().method_41748(v.get("maxFps").getAsInt());
            opts.method_42447().method_41748(v.get("fullscreen").getAsBoolean());
            opts.method_42433().method_41748(v.get("vsync").getAsBoolean());
            opts.method_42474().method_41748(v.get("guiScale").getAsInt());
            opts.method_42473().method_41748(v.get("gamma").getAsDouble());
            // graphicsMode is set through opts.method_75317 rather than through the method_75329
            // option that save reads.
            opts.method_75317(class_5365.valueOf(v.get("graphicsMode").getAsString()));
            opts.method_42528().method_41748(class_4063.valueOf(v.get("cloudRenderMode").getAsString()));
            opts.method_42435().method_41748(v.get("entityShadows").getAsBoolean());
            opts.method_42475().method_41748(class_4066.valueOf(v.get("particles").getAsString()));
            opts.method_42563().method_41748(v.get("mipmapLevels").getAsInt());
            opts.method_41792().method_41748(v.get("ao").getAsBoolean());
            opts.method_42565().method_41748(class_4061.valueOf(v.get("attackIndicator").getAsString()));
            opts.method_42448().method_41748(v.get("bobView").getAsBoolean());
            opts.method_49600().method_41748(v.get("highContrast").getAsBoolean());
            opts.method_42442().method_41748(v.get("reducedDebugInfo").getAsBoolean());
            opts.method_42423().method_41748(v.get("autojump").getAsBoolean());
        }

        // ── Sound ──
        if (profile.has("sound")) {
            JsonObject s = profile.getAsJsonObject("sound");
            for (class_3419 category : class_3419.values()) {
                if (s.has(category.method_14840())) {
                    // The stored number is read as a float and widened to double, so a stored 0.35
                    // arrives as 0.3499999940395355.
                    opts.method_45578(category).method_41748((double) s.get(category.method_14840()).getAsFloat());
                }
            }
        }

        // ── Controls ──
        if (profile.has("controls")) {
            JsonObject c = profile.getAsJsonObject("controls");
            for (class_304 kb : opts.field_1839) {
                if (c.has(kb.method_1431())) {
                    // Bindings absent from the profile keep their current key, and profile names
                    // that match no binding are ignored.
                    kb.method_1422(class_3675.method_15981(c.get(kb.method_1431()).getAsString()));
                }
            }
            // Called once, after every matching binding has its new key, not once per binding
            // inside the loop.
            class_304.method_1426();
        }

        // ── Misc ──
        if (profile.has("misc")) {
            JsonObject m = profile.getAsJsonObject("misc");
            opts.method_42542().method_41748(m.get("chatOpacity").getAsDouble());
            opts.method_42546().method_41748(m.get("chatLineSpacing").getAsDouble());
            opts.method_42554().method_41748(m.get("chatScale").getAsDouble());
            opts.method_42556().method_41748(m.get("chatWidth").getAsDouble());
            opts.method_42539().method_41748(class_1659.valueOf(m.get("chatVisibility").getAsString()));
            opts.method_42495().method_41748(m.get("mouseSensitivity").getAsDouble());
            opts.method_41807().method_41748(m.get("rawMouseInput").getAsBoolean());
            opts.method_42438().method_41748(m.get("invertYMouse").getAsBoolean());
            opts.method_41806().method_41748(m.get("mouseWheelSensitivity").getAsDouble());
            opts.method_42446().method_41748(m.get("touchscreen").getAsBoolean());
            // language is a plain field, assigned directly instead of through an option's
            // method_41748.
            opts.field_1883 = m.get("language").getAsString();
            opts.method_42443().method_41748(m.get("showSubtitles").getAsBoolean());
        }

        // Runs once after all sections are applied, including when the profile has none of them.
        opts.method_1640();
        msg(client, "§aProfile §e'" + profileName + "' §ageladen!");
    }

    /**
     * Removes one profile and rewrites the file; for an unknown name the file is not touched.
     */
    public static void delete(String profileName) {
        class_310 client = class_310.method_1551();
        JsonObject allProfiles = readFile();
        if (!allProfiles.has(profileName)) {
            msg(client, "§cProfile §e'" + profileName + "' §cnicht gefunden!");
            return;
        }
        allProfiles.remove(profileName);
        writeFile(allProfiles);
        msg(client, "§aProfile §e'" + profileName + "' §agelöscht!");
    }

    /**
     * Shows every saved name on one line in the JsonObject's key order; for profiles pvp and build
     * the text is §aProfile: §epvp§7, §ebuild.
     */
    public static void list() {
        class_310 client = class_310.method_1551();
        JsonObject allProfiles = readFile();
        if (allProfiles.isEmpty()) {
            msg(client, "§eKeine Profile gespeichert.");
            return;
        }
        List<String> names = new ArrayList<>(allProfiles.keySet());
        msg(client, "§aProfile: §e" + String.join("§7, §e", names));
    }

    // ─── File I/O ─────────────────────────────────────────────────────────────

    public static JsonObject readFile() {
        try {
            // A missing file means no profiles yet, so the first save starts from an empty object.
            if (!Files.exists(SAVE_FILE)) return new JsonObject();
            String content = Files.readString(SAVE_FILE);
            // Malformed JSON raises Gson's unchecked parse exception rather than an IOException,
            // so it passes out of readFile uncaught.
            JsonElement parsed = JsonParser.parseString(content);
            // A top-level value that is not an object, such as an array, counts as no profiles,
            // and the next save replaces it.
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (IOException e) {
            // Not an empty object: a save would then overwrite every profile it could not read.
            throw new UncheckedIOException(e);
        }
    }

    private static void writeFile(JsonObject data) {
        try {
            // Creates the config directory on first save; Files.writeString then replaces any
            // previous contents.
            Files.createDirectories(SAVE_FILE.getParent());
            Files.writeString(SAVE_FILE, GSON.toJson(data));
        } catch (IOException e) {
            // Rethrown, so callers report no success for what was not stored.
            throw new UncheckedIOException(e);
        }
    }

    // ─── Helper ───────────────────────────────────────────────────────────────

    private static void msg(class_310 client, String text) {
        // Without field_1724 the text is dropped, while the file work has already happened.
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(text), true);
        }
    }
}
