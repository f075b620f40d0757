// Minecraft 1.20.1 stand-in.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269075_(Player player) { return new DamageSource(player, List.of()); }
    public DamageSource m_269333_(LivingEntity mob) { return new DamageSource(mob, List.of()); }
    public DamageSource m_269341_() { return new DamageSource(null, List.of(DamageTypeTags.f_268738_)); }
}
