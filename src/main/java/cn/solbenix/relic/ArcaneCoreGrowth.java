/*
 * Keeps an arcane core's level (1–30), kill count and revive-ready game time in the core stack's
 * NBT. recordKill counts a kill. When the kill threshold and the experience cost for the next
 * level are both met, it spends the experience, adds one level, resyncs attributes and sends the
 * state to the player's client. syncAttributes maps the level to three fixed-ID modifiers and
 * removes them when no core is found. tickServer runs the magnet every tick and that sync every
 * 20. soulReaper and tryRevive add the Lv.30 area hit and a revive limited by a cooldown.
 */
package cn.solbenix.relic;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.PacketDistributor;

/** 秘法核心成长：等级（1 ~ 30）与击杀数存于核心的 NBT */
public final class ArcaneCoreGrowth {

    private static final String TAG_LEVEL = "CoreLevel";
    private static final String TAG_KILLS = "CoreKills";
    private static final String TAG_REVIVE_READY = "CoreReviveReady";
    /**
     * Fixed IDs let apply remove the old modifier before adding a new one, so repeated syncs
     * replace the bonuses instead of stacking them.
     */
    private static final UUID HEALTH_ID = new UUID(0xB0F1E0L, 1L);
    private static final UUID ATTACK_ID = new UUID(0xB0F1E0L, 2L);
    private static final UUID SPEED_ID = new UUID(0xB0F1E0L, 3L);
    /** 防止灵魂收割造成的击杀再次触发灵魂收割 */
    private static boolean reaping;

    private ArcaneCoreGrowth() {
    }

    public static int levelOf(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // No tag or no key gives 1, and stored values are clamped, so 0 reads as 1 and 45 reads as
        // 30.
        return tag == null || !tag.m_128441_(TAG_LEVEL) ? 1 : Math.max(1, Math.min(30, tag.m_128451_(TAG_LEVEL)));
    }

    /**
     * Only the first core that RelicService.find returns is read or written, so extra cores
     * carried elsewhere neither level up nor count kills.
     */
    public static ItemStack equippedCore(Player player) { return RelicService.find(player, ModItems.ARCANE_CORE.get()); }
    public static boolean hasCoreEquipped(Player player) { return !equippedCore(player).m_41619_(); }
    /**
     * Kills are cumulative and never reset, so this is a running total: Lv.2 needs 10 and Lv.30
     * needs 290.
     */
    public static int killThreshold(int lv) { return 10 * (lv - 1); }
    public static int experienceCost(int lv) { return lv; }
    /**
     * At Lv.30 these give +12 health, +6 attack and 0.15 speed, which syncAttributes applies as
     * +15% of base speed.
     */
    public static double maxHealthFor(int lv) { return 0.4D * lv; }
    public static double attackFor(int lv) { return 0.2D * lv; }
    public static double speedFor(int lv) { return 0.005D * lv; }
    public static boolean hasMagnet(int lv) { return lv >= 5; }
    public static boolean hasExecution(int lv) { return lv >= 10; }
    public static boolean hasSoulReaper(int lv) { return lv >= 30; }
    public static boolean underExecuteLine(float health, float max) { return health <= max * 0.3F; }
    public static float executeChance(int lv) { return lv < 10 ? 0.0F : 0.10F + 0.01F * (lv - 10); }
    public static int executeChancePercent(int lv) { return Math.round(executeChance(lv) * 100); }
    public static boolean isExempt(LivingEntity entity) { return entity instanceof EnderDragon || entity instanceof WitherBoss; }

    /** 击杀数与经验都够时升一级，经验不够时下次击杀再试 */
    public static void recordKill(ServerPlayer player) {
        ItemStack core = equippedCore(player);
        if (core.m_41619_()) {
            return;
        }
        CompoundTag tag = core.m_41784_();
        int kills = tag.m_128451_(TAG_KILLS) + 1;
        tag.m_128405_(TAG_KILLS, kills);
        int lv = levelOf(core);
        // At most one level per kill: with 25 kills at Lv.1 and enough experience, the core
        // reaches Lv.2 now and Lv.3 on the next kill, since 26 ≥ 20.
        if (lv < 30 && kills >= killThreshold(lv + 1) && player.f_36078_ >= experienceCost(lv)) {
            player.m_6749_(-experienceCost(lv));
            tag.m_128405_(TAG_LEVEL, lv + 1);
            player.m_5661_(Component.m_237113_(I18n.t("秘法核心成长至 Lv.") + (lv + 1)).m_130940_(ChatFormatting.LIGHT_PURPLE), false);
            syncAttributes(player);
        }
        sendInfo(player);
    }

    /** Lv.30 时 6 点伤害 */
    public static void soulReaper(ServerPlayer player, LivingEntity victim, int level) {
        if (reaping) {
            return;
        }
        reaping = true;
        try {
            // Every living monster inside the victim's box grown by 5 blocks is hit, including the
            // victim itself if it is a monster and still alive.
            for (Monster m : victim.m_9236_().m_45976_(Monster.class, victim.m_20191_().m_82400_(5.0D))) {
                if (m.m_6084_() && !isExempt(m)) {
                    m.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 1));
                    // Damage is level / 5, credited as the player's attack, so 30 gives 6 and a
                    // 20-health monster drops to 14.
                    m.m_6469_(player.m_269291_().m_269075_(player), level / 5.0F);
                }
            }
        } finally {
            // Cleared in finally so that an exception during damage can't leave reaping switched
            // off for good.
            reaping = false;
        }
    }

    /** 与不死图腾相同，无视无敌的伤害不能复活 */
    public static boolean tryRevive(ServerPlayer player, DamageSource source) {
        ItemStack core = equippedCore(player);
        if (core.m_41619_() || source.m_269533_(DamageTypeTags.f_268738_)) {
            return false;
        }
        long now = player.m_9236_().m_46467_();
        if (now < core.m_41784_().m_128454_(TAG_REVIVE_READY)) {
            return false;
        }
        core.m_41784_().m_128356_(TAG_REVIVE_READY, now + 6000L);
        // Below Lv.20, health becomes 30% of max (6 of 20); from Lv.20 it is full.
        player.m_21153_(player.m_21233_() * (levelOf(core) >= 20 ? 1.0F : 0.3F));
        player.m_5661_(Component.m_237113_(I18n.t("秘法核心·死而复生 已触发")).m_130940_(ChatFormatting.GOLD), true);
        return true;
    }

    /**
     * With no core, levelOf still gives 1, but apply then only removes, so all three bonuses
     * vanish.
     */
    public static void syncAttributes(ServerPlayer player) {
        ItemStack core = equippedCore(player);
        int lv = levelOf(core);
        apply(player, Attributes.f_22276_, HEALTH_ID, core, maxHealthFor(lv), AttributeModifier.Operation.ADDITION);
        apply(player, Attributes.f_22281_, ATTACK_ID, core, attackFor(lv), AttributeModifier.Operation.ADDITION);
        apply(player, Attributes.f_22279_, SPEED_ID, core, speedFor(lv), AttributeModifier.Operation.MULTIPLY_BASE);
        // Dropping a Lv.1 core takes max health from 20.4 back to 20, and any current health above
        // that is cut to the new maximum.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }

    private static void apply(ServerPlayer player, Attribute attribute, UUID id, ItemStack core, double amount,
                              AttributeModifier.Operation operation) {
        AttributeInstance inst = player.m_21051_(attribute);
        if (inst != null) {
            // Removing by ID first turns the add into a replacement, because Minecraft refuses a
            // second modifier whose ID is already present.
            inst.m_22120_(id);
            if (!core.m_41619_()) {
                inst.m_22118_(new AttributeModifier(id, "arcane_core_growth", amount, operation));
            }
        }
    }

    public static void sendInfo(ServerPlayer player) {
        ItemStack core = equippedCore(player);
        int kills = core.m_41783_() == null ? 0 : core.m_41783_().m_128451_(TAG_KILLS);
        CoreInfoMessage.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new CoreInfoMessage(levelOf(core), kills, !core.m_41619_()));
    }

    /** 每 20 tick 同步一次，以反映核心的得失 */
    public static void tickServer(MinecraftServer server) {
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            // From Lv.5, items and experience orbs inside the player's box grown by 6 blocks are
            // set to the player's position each tick rather than pulled gradually.
            if (hasMagnet(levelOf(equippedCore(player)))) {
                for (Entity e : player.m_9236_().m_45976_(Entity.class, player.m_20191_().m_82400_(6.0D))) {
                    if (e instanceof ItemEntity || e instanceof ExperienceOrb) {
                        e.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
                    }
                }
            }
            // The tick count is server-wide, so every player syncs on the same tick, and gaining
            // or losing a core shows within 20 ticks.
            if (server.m_129921_() % 20 == 0) {
                syncAttributes(player);
                sendInfo(player);
            }
        }
    }
}
