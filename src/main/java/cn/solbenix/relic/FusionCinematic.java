/*
 * Runs a per-player 100-tick fusion sequence kept in a static map from UUID to tick count. start()
 * puts a player at 0, restarting them if they are already in the map, and tick() advances only
 * online players who are already in it. isRunning stays true until the tick that reaches 100,
 * which removes the entry and sends a chat message.
 */
package cn.solbenix.relic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** 虚空神心融合演出，100 tick；演出中的免疫见 VoidHeartEvents */
public final class FusionCinematic {

    private static final Map<UUID, Integer> RUNNING = new HashMap<>();

    private FusionCinematic() {
    }

    static void start(ServerPlayer player) { RUNNING.put(player.m_20148_(), 0); }
    public static boolean isRunning(ServerPlayer player) { return RUNNING.containsKey(player.m_20148_()); }

    public static void tick(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            Integer t = RUNNING.computeIfPresent(player.m_20148_(), (id, ticks) -> ticks + 1);
            // Bursts fall on ticks 20, 40, 60, 80 and 100.
            if (t != null && t % 20 == 0) {
                player.m_284548_().m_8767_(ParticleTypes.f_123745_, player.m_20185_(), player.m_20186_() + 1.0D,
                        player.m_20189_(), 60, 0.8D, 1.0D, 0.8D, 0.1D);
            }
            // A player who goes offline mid-sequence keeps their entry, because only online
            // players are advanced.
            if (t != null && t >= 100) {
                RUNNING.remove(player.m_20148_());
                player.m_5661_(Component.m_237113_(I18n.t("虚空神心已与你融为一体")).m_130940_(ChatFormatting.DARK_PURPLE), false);
            }
        }
    }
}
