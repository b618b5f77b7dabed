// Stand-in for Mekanism's ILangEntry.
package mekanism.api.text;

public interface ILangEntry {
    String getTranslationKey();
}
