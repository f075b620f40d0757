/*
 * Finds relic stacks in a player's inventory; ArcaneCoreGrowth and VoidHeartHandler read and write
 * whatever stack find returns. isAnyRelic matches either of the two relic items.
 */
package cn.solbenix.relic;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class RelicService {

    private RelicService() {
    }

    public static boolean isAnyRelic(ItemStack stack) {
        return stack.m_150930_(ModItems.ARCANE_CORE.get()) || stack.m_150930_(ModItems.RELIC_VOID_HEART.get());
    }

    /** 背包、护甲栏、副手中第一个该物品，没有时为空物品 */
    public static ItemStack find(Player player, Item item) {
        // When several stacks match, the main inventory wins over armour, and armour wins over
        // offhand.
        return Stream.of(player.m_150109_().f_35974_, player.m_150109_().f_35975_, List.of(player.m_21206_()))
                .flatMap(List::stream).filter(s -> s.m_150930_(item)).findFirst().orElse(ItemStack.f_41583_);
    }
}
