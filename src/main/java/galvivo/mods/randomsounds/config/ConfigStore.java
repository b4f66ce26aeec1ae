package galvivo.mods.randomsounds.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Keeps the settings as JSON in galvivo_randomizer.json in the game's config folder.
 */
public final class ConfigStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private ConfigStore() {
    }

    /**
     * No file gives the defaults. A scope missing from the file keeps its default OFF, and one this
     * version does not know reads as null, which normalize turns into OFF.
     */
    public static ModConfig load() {
        Path file = file();
        if (!Files.exists(file)) return new ModConfig();
        try (Reader reader = Files.newBufferedReader(file)) {
            ModConfig config = GSON.fromJson(reader, ModConfig.class);
            config.normalize();
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void save(ModConfig config) {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("galvivo_randomizer.json");
    }
}
