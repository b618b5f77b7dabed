/*
 * Supplies Mekanism translation keys for the mod's machine and pipe descriptions, each key built
 * from the constant's own name, so adding a constant adds a key without further code.
 */
package com.example.mekanismmagic;

import java.util.Locale;

import mekanism.api.text.ILangEntry;

/** The mod's Mekanism lang entries: the descriptions of its block types. */
public enum MagicLang implements ILangEntry {
    MAGIC_SOURCE_PIPE,
    ADVANCED_MAGIC_SOURCE_PIPE,
    ELITE_MAGIC_SOURCE_PIPE,
    ULTIMATE_MAGIC_SOURCE_PIPE,
    ABSOLUTE_MAGIC_SOURCE_PIPE,
    SUPREME_MAGIC_SOURCE_PIPE,
    COSMIC_MAGIC_SOURCE_PIPE,
    INFINITE_MAGIC_SOURCE_PIPE,
    IMBUEMENT_FACTORY,
    RITUAL_ENGINE,
    SPIRIT_FACTORY;

    @Override
    public String getTranslationKey() {
        // Locale.ROOT keeps the lower-casing the same whatever the player's locale; for example
        // RITUAL_ENGINE gives description.mekanism_magic.ritual_engine.
        return "description.mekanism_magic." + name().toLowerCase(Locale.ROOT);
    }
}
