// Spell Engine stand-in: the container lives in the stack's tag.
package net.spell_engine.api.item;

import net.minecraft.world.item.ItemStack;
import net.spell_engine.api.spell.container.SpellContainer;

public class SpellItemData {
    private static final String KEY = "spell_pool";

    public static boolean hasSpellContainer(ItemStack stack) { return stack.m_41783_() != null && stack.m_41783_().m_128441_(KEY); }
    public static SpellContainer getSpellContainer(ItemStack stack) { return hasSpellContainer(stack) ? new SpellContainer(stack.m_41783_().m_128461_(KEY)) : null; }
    public static void setSpellContainer(ItemStack stack, SpellContainer container) { stack.m_41784_().m_128359_(KEY, container.pool()); }
}
