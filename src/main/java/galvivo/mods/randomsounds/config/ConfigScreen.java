/*
 * Builds an editing screen for the randomizer settings. The constructor copies a loaded ModConfig
 * into working fields, init lays out widgets that change only those fields, and save writes them
 * back as a fresh ModConfig. Each of the four sections has cycle buttons for its scopes, a seed
 * text box and a button that draws a new seed. Apply and Done call save and then reload resource
 * packs; Done, Cancel and onClose return to the parent screen, and only Apply and Done save, so
 * leaving by Cancel or onClose drops every edit.
 */
package galvivo.mods.randomsounds.config;

import galvivo.mods.randomsounds.randomizer.SeedManager;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ScrollableLayout;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.level.levelgen.RandomSupport;

/**
 * Four shuffle systems (sounds, textures, models, texts), each with its own
 * scope, seed and randomize button.
 */
public class ConfigScreen extends Screen {

    /**
     * Width of each full-row cycle button; seed boxes use HALF and the randomize buttons use 140,
     * so one box and one button share a grid row.
     */
    private static final int WIDE = 310;
    private static final int HALF = 150;

    /**
     * Each array sets the order the matching cycle button steps through, starting over at its
     * first entry. The model and text arrays leave out PER_CATEGORY, so those buttons never offer
     * it.
     */
    private static final ShuffleScope[]   SOUND_VALUES   = { ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_CATEGORY, ShuffleScope.PER_NAMESPACE };
    private static final ShuffleScope[]   TEXTURE_VALUES = { ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_CATEGORY, ShuffleScope.PER_NAMESPACE };
    private static final ShuffleScope[]   BLOCK_MODEL_VALUES = { ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_NAMESPACE };
    private static final ShuffleScope[]   ITEM_MODEL_VALUES = { ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_NAMESPACE };
    private static final ShuffleScope[]   TRANSLATION_VALUES = { ShuffleScope.OFF, ShuffleScope.GLOBAL, ShuffleScope.PER_NAMESPACE };
    private static final AtlasScope[]     ATLAS_VALUES   = { AtlasScope.OFF, AtlasScope.BLOCKS, AtlasScope.ITEMS, AtlasScope.PARTICLES, AtlasScope.ALL };
    /**
     * A value label key is this prefix plus the lowercased enum name, for example PER_NAMESPACE
     * becomes "galvivo_randomizer.config.scope.per_namespace". Fallback cases must use the same
     * spelling.
     */
    private static final String SCOPE_PREFIX = "galvivo_randomizer.config.scope.";
    private static final String ATLAS_PREFIX = "galvivo_randomizer.config.atlas_scope.";

    private final Screen parent;
    private final ModConfig initialConfig;
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    private ScrollableLayout bodyScroll;
    private Button applyButton, doneButton, cancelButton;

    /**
     * Working copies of the settings that the widgets edit; nothing is written to disk until save
     * copies them into a new ModConfig.
     */
    private long        soundSeed;
    private long        textureSeed;
    private long        modelSeed;
    private long        translationSeed;
    private ShuffleScope soundScope;
    private AtlasScope   atlasScope;
    private ShuffleScope textureScope;
    private ShuffleScope blockModelScope;
    private ShuffleScope itemModelScope;
    private ShuffleScope translationScope;

    /**
     * Loads the stored config once and copies every seed and scope into the working fields, so
     * edits made on this screen stay local until saved.
     */
    public ConfigScreen(Screen parent) {
        super(text("galvivo_randomizer.config.title"));
        this.parent = parent;
        this.initialConfig = ConfigStore.load();
        soundSeed    = initialConfig.soundSeed;
        textureSeed  = initialConfig.textureSeed;
        modelSeed    = initialConfig.modelSeed;
        translationSeed = initialConfig.translationSeed;
        soundScope   = initialConfig.soundScope;
        atlasScope   = initialConfig.atlasScope;
        textureScope = initialConfig.textureScope;
        blockModelScope = initialConfig.blockModelScope;
        itemModelScope = initialConfig.itemModelScope;
        translationScope = initialConfig.translationScope;
    }

    @Override
    protected void init() {
        layout.addTitleHeader(this.title, this.font);

        // Two columns: entries added with span 2 fill a whole row, and each seed box is followed
        // by its randomize button on the same row.
        GridLayout body = new GridLayout().columnSpacing(10).rowSpacing(6);
        body.defaultCellSetting().alignHorizontallyCenter();
        GridLayout.RowHelper grid = body.createRowHelper(2);

        // ── Sounds ───────────────────────────────────────────────────────────
        grid.addChild(new StringWidget(Component.literal("§l").append(text("galvivo_randomizer.config.sounds_header")), this.font), 2);

        grid.addChild(cycle("galvivo_randomizer.config.sound_scope",
                "galvivo_randomizer.config.sound_scope.tooltip", SCOPE_PREFIX, SOUND_VALUES, soundScope,
                v -> soundScope = v), 2);

        // Four seed rows follow this same pattern: a box holding the decimal seed, a responder
        // that parses it, and a randomize button.
        EditBox soundSeedBox = new EditBox(this.font, HALF, 20, text("galvivo_randomizer.config.sound_seed"));
        soundSeedBox.setValue(String.valueOf(soundSeed));
        // The responder runs on each text change. Text that is not a valid long, such as "", "-"
        // or "12x", throws NumberFormatException, which is ignored. For example, after typing "12"
        // then "12x", soundSeed stays 12.
        soundSeedBox.setResponder(s -> { try { soundSeed = Long.parseLong(s); } catch (NumberFormatException e) {} });
        grid.addChild(soundSeedBox);

        grid.addChild(Button.builder(text("galvivo_randomizer.config.randomize"), b -> {
            // Sets the field directly and then shows the new value in the box, so the field holds
            // the new seed whether or not setValue triggers the responder.
            soundSeed = RandomSupport.generateUniqueSeed();
            soundSeedBox.setValue(String.valueOf(soundSeed));
        }).size(140, 20).tooltip(Tooltip.create(Component.literal("Generate a new random sound seed"))).build());

        // ── Textures ─────────────────────────────────────────────────────────
        grid.addChild(new StringWidget(Component.literal("§l").append(text("galvivo_randomizer.config.textures_header")), this.font), 2);

        grid.addChild(cycle("galvivo_randomizer.config.atlas_scope",
                "galvivo_randomizer.config.atlas_scope.tooltip", ATLAS_PREFIX, ATLAS_VALUES, atlasScope,
                v -> atlasScope = v), 2);

        grid.addChild(cycle("galvivo_randomizer.config.texture_scope",
                "galvivo_randomizer.config.texture_scope.tooltip", SCOPE_PREFIX, TEXTURE_VALUES, textureScope,
                v -> textureScope = v), 2);

        EditBox textureSeedBox = new EditBox(this.font, HALF, 20, text("galvivo_randomizer.config.texture_seed"));
        textureSeedBox.setValue(String.valueOf(textureSeed));
        textureSeedBox.setResponder(s -> { try { textureSeed = Long.parseLong(s); } catch (NumberFormatException e) {} });
        grid.addChild(textureSeedBox);

        grid.addChild(Button.builder(text("galvivo_randomizer.config.randomize"), b -> {
            textureSeed = RandomSupport.generateUniqueSeed();
            textureSeedBox.setValue(String.valueOf(textureSeed));
        }).size(140, 20).tooltip(Tooltip.create(Component.literal("Generate a new random texture seed"))).build());

        // ── Models ────────────────────────────────────────────────────────────
        grid.addChild(new StringWidget(Component.literal("§l").append(text("galvivo_randomizer.config.models_header")), this.font), 2);

        grid.addChild(cycle("galvivo_randomizer.config.block_models_scope",
                "galvivo_randomizer.config.block_models_scope.tooltip", SCOPE_PREFIX, BLOCK_MODEL_VALUES,
                blockModelScope, v -> blockModelScope = v), 2);

        grid.addChild(cycle("galvivo_randomizer.config.item_models_scope",
                "galvivo_randomizer.config.item_models_scope.tooltip", SCOPE_PREFIX, ITEM_MODEL_VALUES,
                itemModelScope, v -> itemModelScope = v), 2);

        EditBox modelSeedBox = new EditBox(this.font, HALF, 20, text("galvivo_randomizer.config.model_seed"));
        modelSeedBox.setValue(String.valueOf(modelSeed));
        modelSeedBox.setResponder(s -> { try { modelSeed = Long.parseLong(s); } catch (NumberFormatException e) {} });
        grid.addChild(modelSeedBox);

        grid.addChild(Button.builder(text("galvivo_randomizer.config.randomize"), b -> {
            modelSeed = RandomSupport.generateUniqueSeed();
            modelSeedBox.setValue(String.valueOf(modelSeed));
        }).size(140, 20).tooltip(Tooltip.create(Component.literal("Generate a new random model seed"))).build());

        // ── Translations ──────────────────────────────────────────────────────
        grid.addChild(new StringWidget(Component.literal("§l").append(text("galvivo_randomizer.config.translations_header")), this.font), 2);

        grid.addChild(cycle("galvivo_randomizer.config.translation_scope",
                "galvivo_randomizer.config.translation_scope.tooltip", SCOPE_PREFIX, TRANSLATION_VALUES,
                translationScope, v -> translationScope = v), 2);

        EditBox translationSeedBox = new EditBox(this.font, HALF, 20, text("galvivo_randomizer.config.translation_seed"));
        translationSeedBox.setValue(String.valueOf(translationSeed));
        translationSeedBox.setResponder(s -> { try { translationSeed = Long.parseLong(s); } catch (NumberFormatException e) {} });
        grid.addChild(translationSeedBox);

        grid.addChild(Button.builder(text("galvivo_randomizer.config.randomize"), b -> {
            translationSeed = RandomSupport.generateUniqueSeed();
            translationSeedBox.setValue(String.valueOf(translationSeed));
        }).size(140, 20).tooltip(Tooltip.create(Component.literal("Generate a new random translation seed"))).build());

        // Wraps the grid so it scrolls when its rows are taller than the area between header and
        // footer.
        bodyScroll = new ScrollableLayout(minecraft, body, layout.getContentHeight());
        layout.addToContents(bodyScroll);

        // Width 1 is only a placeholder; repositionElements sets the real footer widths. Apply
        // saves and reloads but keeps this screen open, while Done does the same and then returns
        // to the parent.
        applyButton = Button.builder(text("galvivo_randomizer.config.apply_reload"), b -> { save(); this.minecraft.reloadResourcePacks(); })
                .size(1, 20).tooltip(Tooltip.create(Component.literal("Save changes and apply immediately by reloading resources"))).build();
        doneButton = Button.builder(text("galvivo_randomizer.config.done"), b -> { save(); this.minecraft.reloadResourcePacks(); this.minecraft.gui.setScreen(parent); })
                .size(1, 20).tooltip(Tooltip.create(Component.literal("Save changes, apply, and close"))).build();
        // Cancel returns without calling save, so the stored config stays as loaded.
        cancelButton = Button.builder(text("galvivo_randomizer.config.cancel"), b -> this.minecraft.gui.setScreen(parent))
                .size(1, 20).tooltip(Tooltip.create(Component.literal("Discard changes and close"))).build();

        // The footer stacks Apply above a row of Done and Cancel. Two 20-pixel rows plus 4 pixels
        // of spacing come to 44, which fits the 48-pixel footer height.
        LinearLayout footer = LinearLayout.vertical().spacing(4);
        footer.defaultCellSetting().alignHorizontallyCenter();
        footer.addChild(applyButton);
        LinearLayout footerRow = LinearLayout.horizontal().spacing(8);
        footerRow.defaultCellSetting().alignHorizontallyCenter();
        footerRow.addChild(doneButton);
        footerRow.addChild(cancelButton);
        footer.addChild(footerRow);
        layout.setFooterHeight(48);
        layout.addToFooter(footer);

        // Registers every widget in the header, body and footer with the screen, so they are drawn
        // and receive input.
        layout.visitWidgets(this::addRenderableWidget);
        // Runs the layout once now, so the footer buttons get their real widths before the first
        // frame.
        this.repositionElements();
    }

    @Override
    protected void repositionElements() {
        // Footer width is the screen width less 32, capped at 480 and kept at least 1; each bottom
        // button takes half after the 8-pixel gap. For example, width 854 gives 480 and halves of
        // 236; width 200 gives 168 and halves of 80.
        int footerWidth = Math.max(1, Math.min(480, width - 32));
        int footerHalf = Math.max(1, (footerWidth - 8) / 2);
        // The buttons are null until init assigns them, so any call before that skips the
        // resizing.
        if (applyButton != null) {
            applyButton.setWidth(footerWidth);
            doneButton.setWidth(footerHalf);
            cancelButton.setWidth(footerHalf);
        }
        if (bodyScroll != null) {
            // Arranges the scroll contents first, then limits the scroll area to the current
            // content height, so the body fits the space left after a resize.
            bodyScroll.arrangeElements();
            bodyScroll.setMaxHeight(layout.getContentHeight());
        }
        layout.arrangeElements();
    }

    @Override
    public void onClose() { this.minecraft.gui.setScreen(parent); }

    /**
     * Builds a new ModConfig from the working fields rather than changing the loaded one, stores
     * it, and then passes the same object to SeedManager.init. Both footer buttons that call this
     * reload resource packs only after it returns.
     */
    private void save() {
        ModConfig cfg = new ModConfig();
        cfg.soundSeed    = soundSeed;
        cfg.textureSeed  = textureSeed;
        cfg.modelSeed    = modelSeed;
        cfg.translationSeed = translationSeed;
        cfg.soundScope   = soundScope;
        cfg.atlasScope   = atlasScope;
        cfg.textureScope = textureScope;
        cfg.blockModelScope = blockModelScope;
        cfg.itemModelScope = itemModelScope;
        cfg.translationScope = translationScope;
        ConfigStore.save(cfg);
        SeedManager.init(cfg);
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private <T extends Enum<T>> Button cycle(
            String key, String tooltipKey, String valuePrefix, T[] values, T initialValue, Consumer<T> setter) {
        // A lambda cannot reassign a captured local, so the current index and value live in a
        // small mutable holder object. If initialValue is not in values, indexOf returns -1 and
        // Math.max turns it into 0, so the button starts at the first entry.
        final class CycleState {
            int index = Math.max(0, Arrays.asList(values).indexOf(initialValue));
            T value = values[index];
        }
        CycleState state = new CycleState();
        return Button.builder(label(key, valuePrefix, state.value), b -> {
            // Wraps with modulo. With the four SOUND_VALUES, index 3 (PER_NAMESPACE) steps to 0
            // (OFF).
            state.index = (state.index + 1) % values.length;
            state.value = values[state.index];
            // The setter runs before the label changes, so the working field already holds the
            // value the button shows.
            setter.accept(state.value);
            b.setMessage(label(key, valuePrefix, state.value));
        }).size(WIDE, 20).tooltip(Tooltip.create(text(tooltipKey))).build();
    }

    /**
     * Joins the translated setting name and the translated value. For example, sound_scope with
     * PER_CATEGORY gives "Sound Shuffling: Per Category" when only the fallbacks apply.
     */
    private static Component label(String key, String valuePrefix, Enum<?> value) {
        return text(key).append(Component.literal(": "))
                .append(text(valuePrefix + value.name().toLowerCase(Locale.ROOT)));
    }

    /**
     * Uses the loaded language entry for key when there is one; otherwise it shows the English
     * text from fallback.
     */
    private static MutableComponent text(String key) {
        return Component.translatableWithFallback(key, fallback(key));
    }

    /**
     * Any key without a case here falls back to the key string itself, so a misspelled key shows
     * up raw on screen.
     */
    private static String fallback(String key) {
        return switch (key) {
            case "galvivo_randomizer.config.title" -> "Randomizer Config";
            case "galvivo_randomizer.config.sounds_header" -> "Sounds";
            case "galvivo_randomizer.config.textures_header" -> "Textures";
            case "galvivo_randomizer.config.models_header" -> "Models";
            case "galvivo_randomizer.config.translations_header" -> "Texts";
            case "galvivo_randomizer.config.sound_scope" -> "Sound Shuffling";
            case "galvivo_randomizer.config.atlas_scope" -> "Atlas Sprite Shuffling";
            case "galvivo_randomizer.config.texture_scope" -> "Texture Shuffling";
            case "galvivo_randomizer.config.block_models_scope" -> "Block Model Shuffling";
            case "galvivo_randomizer.config.item_models_scope" -> "Item Model Shuffling";
            case "galvivo_randomizer.config.translation_scope" -> "Text Shuffling";
            case "galvivo_randomizer.config.sound_scope.tooltip" -> "Scope of sound shuffling";
            case "galvivo_randomizer.config.atlas_scope.tooltip" -> "Which texture atlases to shuffle";
            case "galvivo_randomizer.config.texture_scope.tooltip" -> "Scope of texture shuffling";
            case "galvivo_randomizer.config.block_models_scope.tooltip" -> "Scope of block model swapping";
            case "galvivo_randomizer.config.item_models_scope.tooltip" -> "Scope of item model swapping";
            case "galvivo_randomizer.config.translation_scope.tooltip" -> "Scope of text shuffling";
            case "galvivo_randomizer.config.sound_seed" -> "Sound Seed";
            case "galvivo_randomizer.config.texture_seed" -> "Texture Seed";
            case "galvivo_randomizer.config.model_seed" -> "Model Seed";
            case "galvivo_randomizer.config.translation_seed" -> "Text Seed";
            case "galvivo_randomizer.config.randomize" -> "Randomize";
            case "galvivo_randomizer.config.apply_reload" -> "Apply & Reload";
            case "galvivo_randomizer.config.done" -> "Done";
            case "galvivo_randomizer.config.cancel" -> "Cancel";
            // The OFF value of both enum types uses this one case, one key under each prefix.
            case "galvivo_randomizer.config.scope.off", "galvivo_randomizer.config.atlas_scope.off" -> "Off";
            case "galvivo_randomizer.config.scope.global" -> "Global";
            case "galvivo_randomizer.config.scope.per_category" -> "Per Category";
            case "galvivo_randomizer.config.scope.per_namespace" -> "Per Mod";
            case "galvivo_randomizer.config.atlas_scope.blocks" -> "Blocks";
            case "galvivo_randomizer.config.atlas_scope.items" -> "Items";
            case "galvivo_randomizer.config.atlas_scope.particles" -> "Particles";
            case "galvivo_randomizer.config.atlas_scope.all" -> "All Atlases";
            default -> key;
        };
    }
}
