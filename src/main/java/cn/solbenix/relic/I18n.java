/*
 * Translates text through the current language table, using the source strings as keys.
 */
package cn.solbenix.relic;

import net.minecraft.locale.Language;

public final class I18n {

    private I18n() {
    }

    /** 经语言表翻译，没有译文时原样返回 */
    public static String t(String text) { return Language.m_128107_().m_6834_(text); }
}
