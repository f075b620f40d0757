// Minecraft 1.20.1 stand-in with no language file loaded: every key is its own text.
package net.minecraft.locale;

public class Language {
    private static final Language INSTANCE = new Language();

    public static Language m_128107_() { return INSTANCE; }
    public String m_6834_(String key) { return key; }
}
