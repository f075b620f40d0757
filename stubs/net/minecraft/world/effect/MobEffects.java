// Minecraft 1.20.1 stand-in.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19613_ = new MobEffect();
}
