// Minecraft 1.20.1 stand-in.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_7654_() { return server; }
    public void m_8793_() { gameTime++; }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz,
                       double speed) {
        // Counts every player, sends nothing and ignores distance, whereas Minecraft counts only
        // the players in range that it sent particles to.
        return server.m_6846_().m_11314_().size();
    }
}
