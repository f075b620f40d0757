// Minecraft 1.20.1 stand-in.
package net.minecraft.core.registries;

public final class Registries {
    /**
     * Plain strings here; Minecraft's entries are registry keys.
     */
    public static final String f_256728_ = "attribute";
    public static final String f_256913_ = "item";
}
