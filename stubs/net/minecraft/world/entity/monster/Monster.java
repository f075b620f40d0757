// Minecraft 1.20.1 stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class Monster extends LivingEntity {
    /**
     * Every subclass here shares EntityType.MOB; Minecraft's Monster takes its type from the
     * caller.
     */
    protected Monster(Level level) { super(EntityType.MOB, level); }
}
