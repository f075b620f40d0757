/*
 * Pseudo mixin into the spell engine's SpellParameters: it takes the value returned by
 * getCooldownDuration and, for a player caster with the core equipped, replaces it with 90 percent
 * of that value. With require = 0 and remap = false, a missing target method only disables the
 * reduction.
 */
package cn.solbenix.relic.mixin;

import cn.solbenix.relic.ArcaneCoreGrowth;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.spell_engine.internals.SpellParameters")
public abstract class ArcaneCoreCooldownMixin {

    // require = 0: 目标方法不存在时不报错，只是法核冷却缩减失效。
    @Inject(method = "getCooldownDuration(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/core/Holder;Lnet/minecraft/world/item/ItemStack;)F",
            at = @At("RETURN"), cancellable = true, require = 0, remap = false)
    private static void bonefire$arcaneCoreCooldown(
            LivingEntity caster, Holder<?> spell,
            ItemStack stack, CallbackInfoReturnable<Float> cir) {
        // Example: a returned 20.0 becomes 18.0; a 0 or negative value passes through unchanged.
        float base = cir.getReturnValueF();
        // Non-player casters and null casters fail the instanceof check and keep the original
        // duration.
        if (base <= 0f || !(caster instanceof Player player)) return;
        if (!ArcaneCoreGrowth.hasCoreEquipped(player)) return;
        // 冷却缩短 10%
        cir.setReturnValue(base * 0.9f);
    }
}
