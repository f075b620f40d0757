// Minecraft 1.20.1 stand-in: a 0.6 x 1.8 box at a position.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final RandomSource random = new Random()::nextFloat;
    private double x;
    private double y;
    private double z;
    public int f_19797_;

    protected Entity(Level level) { this.level = level; }

    public Level m_9236_() { return level; }
    public MinecraftServer m_20194_() { return level instanceof ServerLevel sl ? sl.m_7654_() : null; }
    public DamageSources m_269291_() { return new DamageSources(); }
    public UUID m_20148_() { return uuid; }
    public RandomSource m_217043_() { return random; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    /**
     * Every entity is 1.8 tall in this stub, while the game takes height from each entity's
     * dimensions.
     */
    public float m_20206_() { return 1.8F; }
    public AABB m_20191_() { return new AABB(x - 0.3D, y, z - 0.3D, x + 0.3D, y + m_20206_(), z + 0.3D); }
    public void m_6027_(double x, double y, double z) { m_6034_(x, y, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
