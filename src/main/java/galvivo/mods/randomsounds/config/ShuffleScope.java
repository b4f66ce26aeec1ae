package galvivo.mods.randomsounds.config;

/**
 * How widely a shuffler mixes its entries: not at all, all together, or only within a category or a
 * namespace.
 */
public enum ShuffleScope {
    OFF,
    GLOBAL,
    PER_CATEGORY,
    PER_NAMESPACE
}
