// Minecraft 1.20.1 stand-in.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) { this.defaultValue = defaultValue; }

    public double m_6740_(double value) { return value; }
    /**
     * Ignores the flag and returns this unchanged; Minecraft stores it to decide syncing.
     */
    public Attribute m_22084_(boolean syncable) { return this; }
}
