/*
 * Routes Forge game events for the arcane core to ArcaneCoreGrowth, which holds the real rules.
 * Non-player deaths credited to a ServerPlayer who holds a core record a kill and may trigger soul
 * reaper. Hurt events may replace the damage with a fixed execute amount. Damage that would reach
 * a server player's current health asks tryRevive first. The end of each server tick drives
 * tickServer, and login and respawn resync attributes. The static executing flag is the only state
 * the handlers share.
 */
package cn.solbenix.relic;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bonefire_relics", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ArcaneCoreHandler {

    private ArcaneCoreHandler() {
    }

    /**
     * Written into the hurt event on an execution. The hurt handler runs at HIGH priority, so
     * listeners at lower priorities still see this amount and can change it.
     */
    private static final float EXECUTE_DAMAGE = 9999.0F;
    /** 防止斩杀所造成的伤害再次触发斩杀 */
    private static boolean executing;

    /** 击杀计数 + 灵魂收割 */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Deaths of players are ignored, so killing a player never counts toward growth.
        if (event.getEntity() instanceof ServerPlayer) {
            return;
        }
        // Only deaths whose source's m_7639_ result is a ServerPlayer continue; that player is
        // bound for the rest of the method.
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack core = ArcaneCoreGrowth.equippedCore(player);
        // Stops unless equippedCore returns a stack whose m_41619_ is false.
        if (core.m_41619_()) {
            return;
        }
        // levelOf runs after recordKill, so the level used for soul reaper reflects any change
        // recordKill makes to the core stack.
        ArcaneCoreGrowth.recordKill(player);
        int level = ArcaneCoreGrowth.levelOf(core);
        // Soul reaper needs both the level gate and a non-exempt killed entity.
        if (ArcaneCoreGrowth.hasSoulReaper(level) && !ArcaneCoreGrowth.isExempt(event.getEntity())) {
            ArcaneCoreGrowth.soulReaper(player, event.getEntity(), level);
        }
    }

    /** 残血处决：对处于处决线以下的非玩家、非豁免目标，按概率一击斩杀 */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onLivingHurt(LivingHurtEvent event) {
        // Re-entry is refused while an execution is in progress, and zero or negative hits never
        // execute.
        if (executing || event.getAmount() <= 0) {
            return;
        }
        if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
            return;
        }
        LivingEntity target = event.getEntity();
        // Players, exempt entities, and targets whose m_6084_ is false are never executed.
        if (target instanceof Player || ArcaneCoreGrowth.isExempt(target) || !target.m_6084_()) {
            return;
        }
        ItemStack core = ArcaneCoreGrowth.equippedCore(player);
        if (core.m_41619_()) {
            return;
        }
        int level = ArcaneCoreGrowth.levelOf(core);
        if (!ArcaneCoreGrowth.hasExecution(level)) {
            return;
        }
        // The line is judged from the target's m_21223_ and m_21233_ values; the tooltip states it
        // as 30%.
        if (!ArcaneCoreGrowth.underExecuteLine(target.m_21223_(), target.m_21233_())) {
            return;
        }
        // Executes only when the roll is below executeChance(level). If that chance is 0.25, a
        // roll of 0.10 passes and a roll of 0.30 returns.
        if (player.m_217043_().m_188501_() >= ArcaneCoreGrowth.executeChance(level)) {
            return;
        }
        executing = true;
        try {
            event.setAmount(EXECUTE_DAMAGE);
            // Particles are sent only on a ServerLevel: 36 of them, spread 0.5 on each axis, with
            // the height taken at half of m_20206_ above m_20186_.
            if (target.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123745_, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2,
                        target.m_20189_(), 36, 0.5, 0.5, 0.5, 0.05);
            }
            player.m_5661_(Component.m_237113_(I18n.t("秘法核心·残血处决 已触发（Lv.") + level + I18n.t("，处决率 ")
                    + ArcaneCoreGrowth.executeChancePercent(level) + "%）"), true);
        } finally {
            // Clearing the flag in finally means an exception from the particle or message calls
            // cannot leave executions disabled for the rest of the session.
            executing = false;
        }
    }

    /** 致死伤害时尝试复活，成功则取消本次伤害 */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Only a hit at or above current m_21223_ consults tryRevive. With 6 health, 5.9 damage
        // returns here and 6.0 goes on.
        if (event.getAmount() < player.m_21223_()) {
            return;
        }
        if (ArcaneCoreGrowth.tryRevive(player, event.getSource())) {
            // The damage is set to zero rather than the event being cancelled.
            event.setAmount(0.0F);
        }
    }

    /** 每个服务端 tick 结束时推进核心逻辑 */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Server ticks fire in both START and END phases, so this filter makes tickServer run once
        // per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        ArcaneCoreGrowth.tickServer(event.getServer());
    }

    /** 登录时同步属性并发送核心信息 */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The work is queued through execute rather than run inside the login event, so the
            // sync and info run as a later task.
            player.m_20194_().execute(() -> {
                ArcaneCoreGrowth.syncAttributes(player);
                ArcaneCoreGrowth.sendInfo(player);
            });
        }
    }

    /** 重生时重新同步属性 */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Respawn only resyncs attributes; unlike login, it sends no info.
            ArcaneCoreGrowth.syncAttributes(player);
        }
    }
}
