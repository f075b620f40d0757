// Forge 47 stand-in.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public void add(EntityType<? extends LivingEntity> type, Attribute attribute) { type.attributes.add(attribute); }
}
