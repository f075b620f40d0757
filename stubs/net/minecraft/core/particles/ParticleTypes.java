// Minecraft 1.20.1 stand-in.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /**
     * An empty marker here; Minecraft's entries are registered particle types.
     */
    public static final ParticleOptions f_123745_ = new ParticleOptions() {};
}
