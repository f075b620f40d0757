/*
 * Applies effects for players for whom VoidHeartHandler.hasHeart returns true, through three
 * static Forge event handlers. The hurt handler runs at highest priority: it cancels damage to a
 * player whose FusionCinematic is running, or to a holder (unless the attacker is also a holder),
 * and when a holder hits a non-player it spawns a bolt and may call executeWithCredit. The looting
 * handler raises looting for kills credited to a holder. The server tick handler drives
 * VoidHeartHandler.tick for each player, runs ForgeSpellBookCompat.ensureAll periodically, and
 * then advances FusionCinematic once.
 */
package cn.solbenix.relic;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 虚空之心事件监听
 *
 * - LivingHurtEvent: 持有者免疫伤害；持有者攻击非玩家目标时生成视觉闪电，并在血量条件满足时处决
 * - LootingLevelEvent: 持有者击杀时将 Looting 等级提高至 15
 * - ServerTickEvent: 每 tick 调用 VoidHeartHandler.tick，每 20 tick 检查法术书兼容，并推进融合演出
 */
@Mod.EventBusSubscriber(modid = "bonefire_relics", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VoidHeartEvents {

    /** 处决阈值：血量 <= 最大血量 * 此值时处决 */
    private static final float EXECUTE_THRESHOLD = 0.2F;

    private VoidHeartEvents() {}

    /**
     * 最高优先级处理伤害：
     *   1. 持有者受到的伤害被取消（攻击者同样持有虚空之心时除外）
     *   2. 持有者攻击非玩家目标时触发视觉闪电与处决
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        // 融合演出期间：演出中的玩家不接受任何伤害
        if (event.getEntity() instanceof ServerPlayer player && FusionCinematic.isRunning(player)) {
            event.setCanceled(true);
            return;
        }
        // 场景 A：持有者被伤害（含玩家攻击）
        if (event.getEntity() instanceof ServerPlayer holder && VoidHeartHandler.hasHeart(holder)) {
            // m_7639_ can yield null or a non-living entity; neither instanceof check below
            // matches then, so the hit is still cancelled without an execution.
            Entity attacker = event.getSource().m_7639_();
            // 攻击者也持有虚空之心 → 原版伤害放行
            if (attacker instanceof ServerPlayer other && VoidHeartHandler.hasHeart(other)) return;
            // 非玩家攻击者满足血量条件时直接处决
            if (attacker instanceof LivingEntity ae && !(ae instanceof ServerPlayer)) {
                // Example: an attacker with m_21233_ 20 gives a threshold of 4.0, so an m_21223_
                // of 3.5 triggers executeWithCredit and 4.5 does not.
                if (ae.m_21223_() <= ae.m_21233_() * EXECUTE_THRESHOLD) {
                    VoidHeartHandler.executeWithCredit(holder, ae);
                }
            }
            // Cancelling here, whether or not an execution happened, is what makes a holder immune
            // to every attacker except another holder.
            event.setCanceled(true);
            return;
        }
        // 场景 B：持有者攻击非玩家目标（处决进行中时不再处理）
        if (VoidHeartHandler.isExecuting()) return;
        // Exits unless the source entity is a holder, so mob, environmental and non-holder player
        // damage is left untouched.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player) || !VoidHeartHandler.hasHeart(player)) return;
        LivingEntity victim = event.getEntity();
        // Player victims are skipped entirely; holder victims never get here because the branch
        // above returns.
        if (victim instanceof ServerPlayer) return;

        // 纯视觉闪电
        spawnCosmeticBolt(player.m_284548_(), victim);

        // LivingHurtEvent fires before this hit's amount is subtracted, so the threshold is
        // compared with the value from before the hit.
        if (victim.m_21223_() <= victim.m_21233_() * EXECUTE_THRESHOLD) {
            VoidHeartHandler.executeWithCredit(player, victim);
        }
    }

    /** 在目标位置生成仅有视觉效果的闪电，失败时静默忽略 */
    private static void spawnCosmeticBolt(ServerLevel level, LivingEntity target) {
        try {
            // m_20615_ may return null; that case and any thrown error are swallowed, so a failed
            // bolt never interrupts the hurt handling.
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            if (bolt != null) {
                bolt.m_6027_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                bolt.m_20874_(true);
                level.m_7967_(bolt);
            }
        } catch (Throwable ignored) { }
    }

    /** Looting 提升至 15，仅在伤害来源或最后攻击者为持有者时生效 */
    @SubscribeEvent
    public static void onLooting(LootingLevelEvent event) {
        ServerPlayer holderPlayer = null;
        DamageSource dmgSource = event.getDamageSource();
        // The damage source's entity is checked first; a null source or a non-holder falls through
        // to the fallback below.
        if (dmgSource != null && dmgSource.m_7639_() instanceof ServerPlayer sp
                && VoidHeartHandler.hasHeart(sp)) {
            holderPlayer = sp;
        }
        if (holderPlayer == null) {
            // The dying entity's m_21188_ is the fallback, so a holder still gets the bonus when
            // the killing blow had no holder as its source.
            if (event.getEntity().m_21188_() instanceof ServerPlayer lastAttacker && VoidHeartHandler.hasHeart(lastAttacker)) {
                holderPlayer = lastAttacker;
            }
        }
        // The level is only raised: a level already at 15 or above is kept.
        if (holderPlayer != null && event.getLootingLevel() < 15) {
            event.setLootingLevel(15);
        }
    }

    /**
     * 服务端 tick 结束时：
     * - 对每个玩家调用 VoidHeartHandler.tick
     * - 每 20 tick (1s) 检查一次法术书兼容
     * - 推进融合演出
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Filtering to END makes the body run once per server tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            // Errors are caught per player, so one failure does not skip the remaining players or
            // FusionCinematic.tick.
            try {
                VoidHeartHandler.tick(player);
            } catch (Throwable e) {
                System.out.println("[VOIDHEART] tick 异常：" + e);
            }

            // 每秒检查一次法术书兼容
            if (player.f_19797_ % 20 == 0) {
                try {
                    ForgeSpellBookCompat.ensureAll(player);
                } catch (Throwable ignored) { }
            }
        }
        // 融合演出调度
        FusionCinematic.tick(event.getServer());
    }
}
