// Minecraft 1.20.1 stand-in.
package net.minecraft.world.damagesource;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public record DamageSource(Entity m_7639_, List<TagKey<DamageSource>> tags) {
    public boolean m_269533_(TagKey<DamageSource> tag) { return tags.contains(tag); }
}
