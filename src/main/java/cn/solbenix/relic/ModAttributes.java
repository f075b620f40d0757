/*
 * Registers three spell power attributes through one DeferredRegister. Each has a default of 0, is
 * clamped to 0–100 by RangedAttribute, and is passed true through m_22084_. total sums them, so it
 * ranges from 0 to 300. valueOf makes any lookup failure count as zero, including a RegistryObject
 * read before registration.
 */
package cn.solbenix.relic;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * 法强属性。
 *
 * <p>注册三条独立属性（{@link #SPELL_POWER_ARCANE} / {@link #SPELL_POWER_FIRE} /
 * {@link #SPELL_POWER_FROST}）。总法强 = 三条之和（{@link #total(LivingEntity)}）。
 */
public final class ModAttributes {

    public static final DeferredRegister<Attribute> REGISTER =
            DeferredRegister.create(Registries.f_256728_, "bonefire_relics");

    /** 奥术法强 */
    public static final RegistryObject<Attribute> SPELL_POWER_ARCANE = REGISTER.register(
            "spell_power_arcane",
            () -> new RangedAttribute("attribute.name.bonefire_relics.spell_power_arcane", 0.0D, 0.0D, 100.0D)
                    .m_22084_(true));

    /** 火焰法强 */
    public static final RegistryObject<Attribute> SPELL_POWER_FIRE = REGISTER.register(
            "spell_power_fire",
            () -> new RangedAttribute("attribute.name.bonefire_relics.spell_power_fire", 0.0D, 0.0D, 100.0D)
                    .m_22084_(true));

    /** 寒冰法强 */
    public static final RegistryObject<Attribute> SPELL_POWER_FROST = REGISTER.register(
            "spell_power_frost",
            () -> new RangedAttribute("attribute.name.bonefire_relics.spell_power_frost", 0.0D, 0.0D, 100.0D)
                    .m_22084_(true));

    private ModAttributes() {
    }

    /** 三系法强属性值之和；实体为 null 时返回 0。 */
    public static double total(LivingEntity entity) {
        double total = 0.0D;
        // A null entity short-circuits to 0 before any attribute lookup.
        if (entity == null) return 0.0D;
        total += valueOf(entity, ModAttributes.SPELL_POWER_ARCANE);
        total += valueOf(entity, ModAttributes.SPELL_POWER_FIRE);
        total += valueOf(entity, ModAttributes.SPELL_POWER_FROST);
        return total;
    }

    /** 读取单条属性值；属性实例缺失或读取出错时按 0 计。 */
    private static double valueOf(LivingEntity entity, RegistryObject<Attribute> attr) {
        try {
            AttributeInstance inst = entity.m_21051_(attr.get());
            // An entity without this attribute instance, or any thrown error, counts as 0, so one
            // missing school never breaks the sum.
            return inst == null ? 0.0D : inst.m_22135_();
        } catch (Throwable ignored) {
            return 0.0D;
        }
    }
}
