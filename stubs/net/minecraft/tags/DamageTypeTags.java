// Minecraft 1.20.1 stand-in.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageSource;

public final class DamageTypeTags {
    public static final TagKey<DamageSource> f_268738_ = new TagKey<>("bypasses_invulnerability");
}
