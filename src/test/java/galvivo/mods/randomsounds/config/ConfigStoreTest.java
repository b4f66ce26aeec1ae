/*
 * Points FMLPaths at a temporary folder before each test, so ConfigStore reads and writes
 * config/galvivo_randomizer.json there. The tests check a full round trip, the defaults, and how
 * bad scopes load.
 */
package galvivo.mods.randomsounds.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigStoreTest {
    @TempDir
    Path gameDirectory;

    @BeforeEach
    void useGameDirectory() {
        // ConfigStore resolves its file through FMLPaths.CONFIGDIR, so this must run before any
        // load or save.
        FMLPaths.loadAbsolutePaths(gameDirectory);
    }

    @Test
    void saveThenLoadGivesEveryFieldBack() {
        ModConfig config = new ModConfig();
        config.soundSeed = 1;
        config.textureSeed = -2;
        // The extreme and negative seeds check that longs survive JSON unchanged.
        config.modelSeed = Long.MAX_VALUE;
        config.translationSeed = 4;
        config.soundScope = ShuffleScope.PER_CATEGORY;
        config.atlasScope = AtlasScope.PARTICLES;
        config.textureScope = ShuffleScope.GLOBAL;
        config.blockModelScope = ShuffleScope.PER_NAMESPACE;
        config.itemModelScope = ShuffleScope.GLOBAL;
        config.translationScope = ShuffleScope.PER_NAMESPACE;
        ConfigStore.save(config);

        // Comparing the Gson output compares every field without needing ModConfig.equals.
        assertEquals(new Gson().toJson(config), new Gson().toJson(ConfigStore.load()));
    }

    @Test
    void noFileGivesDefaults() {
        assertEquals(new Gson().toJson(new ModConfig()), new Gson().toJson(ConfigStore.load()));
    }

    @Test
    void missingUnknownOrNullScopeLoadsAsOff() throws IOException {
        Path file = gameDirectory.resolve("config/galvivo_randomizer.json");
        Files.createDirectories(file.getParent());
        // SIDEWAYS names no constant and atlasScope is an explicit null, so both must come back
        // OFF. The absent textureScope must keep its default, and textureSeed must still be read.
        Files.writeString(file, "{\"soundScope\": \"SIDEWAYS\", \"atlasScope\": null, \"textureSeed\": 5}");

        ModConfig loaded = ConfigStore.load();
        assertEquals(ShuffleScope.OFF, loaded.soundScope);
        assertEquals(AtlasScope.OFF, loaded.atlasScope);
        assertEquals(ShuffleScope.OFF, loaded.textureScope);
        assertEquals(5, loaded.textureSeed);
    }
}
