// Minecraft 1.20.1 stand-in.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * Takes only the server and uses its overworld; Minecraft's constructor also takes a level and
     * a profile.
     */
    public ServerPlayer(MinecraftServer server) { super(server.m_129783_()); }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
}
