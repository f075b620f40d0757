// Minecraft 1.20.1 stand-in.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
    /**
     * Unlike Minecraft's orb, this one is built with no position and no experience value.
     */
    public ExperienceOrb(Level level) { super(level); }
}
