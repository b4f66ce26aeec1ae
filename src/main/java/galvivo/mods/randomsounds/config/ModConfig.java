/*
 * Holds the randomizer settings: four seeds, which start at 0, and six scope choices, which start
 * at OFF. copy duplicates every field into a new instance, and normalize sets any null scope to
 * OFF.
 */
package galvivo.mods.randomsounds.config;

public class ModConfig {
    /** Dedicated seed for the sound shuffler. */
    public long soundSeed;

    /** Dedicated seed for the texture shuffler. */
    public long textureSeed;

    /** Dedicated seed for the block/item model shuffler. */
    public long modelSeed;

    /** Dedicated seed for the translation/text shuffler. */
    public long translationSeed;

    public ShuffleScope soundScope   = ShuffleScope.OFF;
    public AtlasScope   atlasScope   = AtlasScope.OFF;
    public ShuffleScope textureScope = ShuffleScope.OFF;
    public ShuffleScope blockModelScope = ShuffleScope.OFF;
    public ShuffleScope itemModelScope  = ShuffleScope.OFF;
    public ShuffleScope translationScope = ShuffleScope.OFF;

    /**
     * Builds a new instance and sets each of the ten fields from this one. The values are
     * primitives and enum constants, so the copy shares nothing that can change.
     */
    public ModConfig copy() {
        ModConfig c = new ModConfig();
        c.soundSeed    = this.soundSeed;
        c.textureSeed  = this.textureSeed;
        c.modelSeed    = this.modelSeed;
        c.translationSeed = this.translationSeed;
        c.soundScope   = this.soundScope;
        c.atlasScope   = this.atlasScope;
        c.textureScope = this.textureScope;
        c.blockModelScope = this.blockModelScope;
        c.itemModelScope  = this.itemModelScope;
        c.translationScope = this.translationScope;
        return c;
    }

    /**
     * Sets every null scope to OFF and leaves the seeds as they are. For example, a config whose
     * atlasScope is null gets AtlasScope.OFF.
     */
    public void normalize() {
        if (soundScope == null)   soundScope   = ShuffleScope.OFF;
        if (atlasScope == null)   atlasScope   = AtlasScope.OFF;
        if (textureScope == null) textureScope = ShuffleScope.OFF;
        if (blockModelScope == null) blockModelScope = ShuffleScope.OFF;
        if (itemModelScope == null)  itemModelScope  = ShuffleScope.OFF;
        if (translationScope == null) translationScope = ShuffleScope.OFF;
    }
}
