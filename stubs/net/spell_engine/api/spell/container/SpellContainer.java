// Spell Engine stand-in.
package net.spell_engine.api.spell.container;

import net.minecraft.resources.ResourceLocation;

public record SpellContainer(String pool) {
    public SpellContainer withBindingPool(ResourceLocation id) { return new SpellContainer(id.toString()); }
}
