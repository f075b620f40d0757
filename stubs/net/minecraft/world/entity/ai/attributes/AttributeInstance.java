// Minecraft 1.20.1 stand-in.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double base;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.base = attribute.defaultValue;
    }

    public void m_22100_(double value) { base = value; }
    public void m_22120_(UUID id) { modifiers.remove(id); }

    /**
     * A modifier whose id is already present replaces it here; the game throws
     * IllegalArgumentException instead.
     */
    public void m_22118_(AttributeModifier modifier) { modifiers.put(modifier.id(), modifier); }

    public double m_22135_() {
        double value = base + sum(AttributeModifier.Operation.ADDITION);
        return attribute.m_6740_(value * (1.0D + sum(AttributeModifier.Operation.MULTIPLY_BASE)));
    }

    private double sum(AttributeModifier.Operation operation) {
        return modifiers.values().stream().filter(m -> m.operation() == operation).mapToDouble(AttributeModifier::amount).sum();
    }
}
