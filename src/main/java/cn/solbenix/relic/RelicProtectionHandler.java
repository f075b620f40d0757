/*
 * Guards relic items with two Forge listeners, both deciding by RelicService.isAnyRelic. A toss is
 * cancelled and the stack is handed back to the player's inventory. Explosions drop relic item
 * entities from their affected-entity list.
 */
package cn.solbenix.relic;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bonefire_relics", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RelicProtectionHandler {

    private RelicProtectionHandler() {
    }

    /** 神器不可丢弃 */
    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        if (!RelicService.isAnyRelic(event.getEntity().m_32055_())) {
            return;
        }
        // Cancelling the toss stops the item entity from spawning. The same stack is then added
        // back through m_36054_, and for server players m_38946_ is called on f_36095_.
        event.setCanceled(true);
        Player player = event.getPlayer();
        ItemStack stack = event.getEntity().m_32055_();
        if (stack.m_41619_()) {
            return;
        }
        player.m_150109_().m_36054_(stack);
        player.m_150109_().m_6596_();
        if (player instanceof ServerPlayer sp) {
            sp.f_36095_.m_38946_();
        }
    }

    /** 神器物品实体不被爆炸摧毁 */
    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        // Removing entries from the affected list keeps the explosion from touching them. Non-item
        // entities and non-relic items stay in the list.
        event.getAffectedEntities().removeIf(e -> e instanceof ItemEntity ie && RelicService.isAnyRelic(ie.m_32055_()));
    }
}
