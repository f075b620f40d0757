// Minecraft 1.20.1 stand-in: hurt posts Forge's hurt, damage and death events.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Set<MobEffect> effects = new HashSet<>();
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(level);
        type.attributes.forEach(a -> attributes.put(a, new AttributeInstance(a)));
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
    public boolean m_21224_() { return health <= 0.0F; }
    public boolean m_6084_() { return !m_21224_(); }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    /**
     * Only the effect type is kept: duration and amplifier are ignored, so effects never expire or
     * upgrade here.
     */
    public boolean m_7292_(MobEffectInstance effect) { return effects.add(effect.effect()); }
    public boolean m_21023_(MobEffect effect) { return effects.contains(effect); }

    /**
     * This stub skips the attack event, armor, absorption and the hurt cooldown the game applies,
     * posting only hurt then damage.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_21224_()) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) {
            return false;
        }
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage)) {
            return false;
        }
        m_21153_(health - damage.getAmount());
        if (m_21224_()) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (!dead && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            dead = true;
        }
    }
}
