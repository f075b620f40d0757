// Minecraft 1.20.1 stand-in; styles only colour the client's rendering.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) { this.text = text; }

    /**
     * Both style methods drop the formatting, whereas Minecraft's store it in the component's
     * style.
     */
    public MutableComponent m_130944_(ChatFormatting... formats) { return this; }
    public MutableComponent m_130940_(ChatFormatting format) { return this; }
    @Override
    public String getString() { return text; }
}
