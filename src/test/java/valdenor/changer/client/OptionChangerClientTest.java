/*
 * Builds one client in a temporary run directory, hooks its player so that every chat message is
 * kept as text, starts the mod and fires the command registration event once, so every test types
 * commands into the same dispatcher. Before each test the profile file is deleted and the messages
 * are cleared; after it the hotbar add-on is detached. Options and key bindings are never reset,
 * so each test sets the values it checks before saving.
 */
package valdenor.changer.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;

import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_5365;
import net.minecraft.class_746;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the mod's commands as the game joins them: one client and one dispatcher for all tests. */
class OptionChangerClientTest {
    /**
     * Static, so JUnit makes one directory for the whole class and startClient can build the
     * client on it before any test.
     */
    @TempDir
    static Path runDir;
    static class_315 opts;
    static final List<String> messages = new ArrayList<>();
    /**
     * A fresh dispatcher, not the client's; commands reach it only through the event fired in
     * startClient.
     */
    static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    @BeforeAll
    static void startClient() {
        class_310 client = new class_310(runDir.toFile());
        // Catches chat output: the plain text of each message is appended in the order sent, which
        // lastMessage relies on.
        client.field_1724 = new class_746() {
            @Override
            public void method_7353(class_2561 message, boolean overlay) {
                messages.add(message.toString());
            }
        };
        opts = client.field_1690;
        // Must run before the event is fired, since firing calls only the listeners registered so
        // far and would leave the dispatcher empty.
        new OptionChangerClient().onInitializeClient();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
    }

    @BeforeEach
    void clearProfiles() throws Exception {
        Files.deleteIfExists(profileFile());
        messages.clear();
    }

    @AfterEach
    void detachHotbar() {
        // Registering null replaces any add-on a test set, so the next test does not inherit it.
        ProfileCommands.registerHotbarAddon(null);
    }

    static Path profileFile() {
        return runDir.resolve("config/settings_profiles.json");
    }

    static void run(String command) throws Exception {
        // The source is null; input that no node fits, or a command that throws, fails out of run
        // into the test.
        dispatcher.execute(command, null);
    }

    static String lastMessage() {
        return messages.get(messages.size() - 1);
    }

    @Test
    void saveThenLoadRestoresOptionsAndWritesOptionsFile() throws Exception {
        class_304 binding = opts.field_1839[0];
        opts.method_75317(class_5365.FAST);
        opts.method_45578(class_3419.MUSIC).method_41748(0.25);
        binding.method_1422(class_3675.method_15981("key.keyboard.up"));
        opts.method_42495().method_41748(0.75);
        run("clientprofile save a");

        opts.method_75317(class_5365.FABULOUS);
        opts.method_45578(class_3419.MUSIC).method_41748(1.0);
        binding.method_1422(class_3675.method_15981("key.keyboard.x"));
        opts.method_42495().method_41748(0.1);
        // All four values were changed after the save, so each assert below holds only if load
        // applies that part of profile a.
        run("clientprofile load a");

        assertEquals(class_5365.FAST, opts.method_75329().method_41753());
        assertEquals(0.25, opts.method_45578(class_3419.MUSIC).method_41753());
        assertEquals("key.keyboard.up", binding.method_1428());
        assertEquals(0.75, opts.method_42495().method_41753());
        // method_1640 writes graphicsMode:FAST, so this checks that load also saves the options to
        // disk.
        assertTrue(Files.readString(runDir.resolve("options.txt")).contains("graphicsMode:FAST"));
    }

    @Test
    void deleteRemovesOnlyThatProfileAndUnknownNamesLeaveTheFile() throws Exception {
        run("clientprofile save a");
        run("clientprofile save b");
        run("clientprofile delete a");
        assertEquals(Set.of("b"), SettingsSnapshot.readFile().keySet());

        // Kept to show that unknown names leave the file character for character as it was.
        String before = Files.readString(profileFile());
        messages.clear();
        run("clientprofile load x");
        run("clientprofile delete x");
        // One not-found message each for load x and for delete x, so exactly 2.
        assertEquals(2, messages.stream().filter(m -> m.contains("nicht gefunden")).count());
        assertEquals(before, Files.readString(profileFile()));
    }

    @Test
    void listShowsNamesInFileOrder() throws Exception {
        run("clientprofile list");
        assertEquals("§eKeine Profile gespeichert.", lastMessage());
        run("clientprofile save b");
        run("clientprofile save a");
        run("clientprofile list");
        // b comes before a: the list follows save order, not the alphabet; the § codes set the
        // colours.
        assertEquals("§aProfile: §eb§7, §ea", lastMessage());
    }

    @Test
    void loadSuggestsTheNamesInTheFileOnEachRequest() throws Exception {
        run("clientprofile save a");
        // For "clientprofile load " the last space is at the end, so the walk stops on load and
        // the name argument is asked with an empty prefix; after b is saved the list grows, so the
        // names are read on each request.
        assertEquals(List.of("a"), dispatcher.getCompletionSuggestions("clientprofile load ", null).join().getList());
        run("clientprofile save b");
        assertEquals(List.of("a", "b"), dispatcher.getCompletionSuggestions("clientprofile load ", null).join().getList());
    }

    @Test
    void hotbarAddonGetsEveryCallAndALaterLoaderReplacesTheEarlier() throws Exception {
        RecordingHotbar earlier = new RecordingHotbar();
        RecordingHotbar later = new RecordingHotbar();
        ProfileCommands.registerHotbarAddon(earlier);
        ProfileCommands.registerHotbarAddon(later);
        run("clientprofile save a");
        assertTrue(lastMessage().contains("Hotbar"));
        run("clientprofile load a");
        run("clientprofile delete a");
        assertEquals(List.of(), earlier.calls);
        assertEquals(List.of("save a", "load a", "delete a"), later.calls);
    }

    @Test
    void settingsCommandsSaveAndLoadOnTheSameFile() throws Exception {
        opts.method_42503().method_41748(6);
        run("clientsettings save s");
        opts.method_42503().method_41748(20);
        run("clientsettings load s");
        assertEquals(6, opts.method_42503().method_41753());
        // Render distance 6 came back through clientsettings, and the entry sits in the same file
        // that clientprofile uses.
        assertTrue(SettingsSnapshot.readFile().has("s"));
    }

    @Test
    void fileWhoseTopLevelIsNoObjectCountsAsEmpty() throws Exception {
        Files.createDirectories(profileFile().getParent());
        // Valid JSON whose top level is an array, not an object.
        Files.writeString(profileFile(), "[1, 2]");
        run("clientprofile list");
        assertEquals("§eKeine Profile gespeichert.", lastMessage());
        run("clientprofile save a");
        assertEquals(Set.of("a"), SettingsSnapshot.readFile().keySet());
    }

    @Test
    void saveLeavesAFileItCannotReadAsItWas() throws Exception {
        // The escaped character lies outside ASCII, so these bytes are not the UTF-8 form of the
        // text.
        byte[] latin1 = "{\"alt\":{\"misc\":{\"language\":\"d\u00fc\"}}}".getBytes(StandardCharsets.ISO_8859_1);
        Files.createDirectories(profileFile().getParent());
        Files.write(profileFile(), latin1);
        assertThrows(UncheckedIOException.class, () -> run("clientprofile save a"));
        // The SettingsSnapshot in the mixin package is held to the same rule.
        assertThrows(UncheckedIOException.class, () -> valdenor.changer.client.mixin.SettingsSnapshot.save("a"));
        assertArrayEquals(latin1, Files.readAllBytes(profileFile()));
    }

    @Test
    void missingSectionsAndCategoriesKeepTheirCurrentValues() throws Exception {
        class_304 binding = opts.field_1839[0];
        opts.method_42495().method_41748(0.75);
        opts.method_45578(class_3419.MASTER).method_41748(0.5);
        run("clientprofile save a");
        run("clientprofile save b");
        JsonObject profiles = SettingsSnapshot.readFile();
        // Profile a now lacks controls and its music volume; profile b lacks the whole sound
        // section.
        profiles.getAsJsonObject("a").remove("controls");
        profiles.getAsJsonObject("a").getAsJsonObject("sound").remove("music");
        profiles.getAsJsonObject("b").remove("sound");
        Files.writeString(profileFile(), profiles.toString());

        opts.method_42495().method_41748(0.1);
        opts.method_45578(class_3419.MASTER).method_41748(1.0);
        opts.method_45578(class_3419.MUSIC).method_41748(0.3);
        binding.method_1422(class_3675.method_15981("key.keyboard.x"));
        // Loading a sets sensitivity 0.75 and master 0.5 from the file, while music stays 0.3 and
        // the key stays x, because their entries are gone.
        run("clientprofile load a");
        assertEquals(0.75, opts.method_42495().method_41753());
        assertEquals(0.5, opts.method_45578(class_3419.MASTER).method_41753());
        assertEquals(0.3, opts.method_45578(class_3419.MUSIC).method_41753());
        assertEquals("key.keyboard.x", binding.method_1428());

        opts.method_45578(class_3419.MASTER).method_41748(1.0);
        // b has no sound section, so master keeps the 1.0 set just before.
        run("clientprofile load b");
        assertEquals(1.0, opts.method_45578(class_3419.MASTER).method_41753());
    }

    @Test
    void settingsAreStoredWhenTheHotbarSaveThrows() {
        ProfileCommands.registerHotbarAddon(new RecordingHotbar() {
            @Override
            public void save(String profileName) {
                throw new IllegalStateException("hotbar full");
            }
        });
        // The hotbar error reaches the caller, yet the profile is already in the file, so the
        // settings are written before the hotbar save.
        assertThrows(IllegalStateException.class, () -> run("clientprofile save a"));
        assertTrue(SettingsSnapshot.readFile().has("a"));
    }

    /**
     * Records every call as verb and profile name, in call order.
     */
    static class RecordingHotbar implements ProfileCommands.HotbarLoader {
        final List<String> calls = new ArrayList<>();

        @Override
        public void save(String profileName) {
            calls.add("save " + profileName);
        }

        @Override
        public void load(String profileName) {
            calls.add("load " + profileName);
        }

        @Override
        public void delete(String profileName) {
            calls.add("delete " + profileName);
        }
    }
}
