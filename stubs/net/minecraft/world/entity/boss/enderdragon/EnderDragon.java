// Minecraft 1.20.1 stand-in.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class EnderDragon extends LivingEntity {
    /**
     * Uses the stub's shared EntityType.MOB, while Minecraft gives the dragon its own type.
     */
    public EnderDragon(Level level) { super(EntityType.MOB, level); }
}
