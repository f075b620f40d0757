/*
 * Mod entry point: the constructor attaches the item and attribute deferred registers and this
 * class's static handlers to the mod event bus, then registers the network message. addAttributes
 * adds the three spell power attributes to the player entity type.
 */
package cn.solbenix.relic;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** 模组入口：注册物品、法强属性与网络通道 */
@Mod("bonefire_relics")
public final class BonefireRelics {

    public BonefireRelics() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.REGISTER.register(bus);
        ModAttributes.REGISTER.register(bus);
        // Passing the class object subscribes only its static @SubscribeEvent methods.
        bus.register(BonefireRelics.class);
        CoreInfoMessage.register();
    }

    /** 法强属性挂到玩家身上 */
    @SubscribeEvent
    public static void addAttributes(EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, ModAttributes.SPELL_POWER_ARCANE.get());
        event.add(EntityType.f_20532_, ModAttributes.SPELL_POWER_FIRE.get());
        event.add(EntityType.f_20532_, ModAttributes.SPELL_POWER_FROST.get());
    }
}
