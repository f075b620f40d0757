/*
 * Tracks which players hold a void heart and performs a credited instant kill. tick(player)
 * compares the current holding with HOLDERS from the previous call and starts FusionCinematic only
 * for a new holder. executeWithCredit deals Float.MAX_VALUE as the killer's attack while a static
 * flag, read through isExecuting, is set.
 */
package cn.solbenix.relic;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class VoidHeartHandler {

    /** 上一 tick 持有虚空神心的玩家 */
    private static final Set<UUID> HOLDERS = new HashSet<>();
    private static boolean executing;

    private VoidHeartHandler() {
    }

    public static boolean hasHeart(Player player) { return !RelicService.find(player, ModItems.RELIC_VOID_HEART.get()).m_41619_(); }
    public static boolean isExecuting() { return executing; }

    /** 击杀、掉落与抢夺都算持有者的 */
    public static void executeWithCredit(ServerPlayer killer, LivingEntity victim) {
        executing = true;
        try {
            victim.m_6469_(killer.m_269291_().m_269075_(killer), Float.MAX_VALUE);
        } finally {
            executing = false;
        }
    }

    /** 放下后遗忘，再拿起时重新演出 */
    public static void tick(ServerPlayer player) {
        if (!hasHeart(player)) {
            HOLDERS.remove(player.m_20148_());
        } else if (HOLDERS.add(player.m_20148_())) {
            FusionCinematic.start(player);
        }
    }
}
