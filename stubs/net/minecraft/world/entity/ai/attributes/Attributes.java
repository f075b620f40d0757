// Minecraft 1.20.1 stand-in.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new RangedAttribute("generic.max_health", 20.0D, 1.0D, 1024.0D);
    public static final Attribute f_22281_ = new RangedAttribute("generic.attack_damage", 2.0D, 0.0D, 2048.0D);
    public static final Attribute f_22279_ = new RangedAttribute("generic.movement_speed", 0.7D, 0.0D, 1024.0D);
}
