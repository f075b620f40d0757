// Minecraft 1.20.1 stand-in: a tick runs tasks, inventory ticks and Forge's tick events.
package net.minecraft.server;

import java.util.*;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer implements Executor {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private int tickCount;

    public ServerLevel m_129783_() { return overworld; }
    public PlayerList m_6846_() { return playerList; }
    public int m_129921_() { return tickCount; }
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void m_5705_(BooleanSupplier hasTimeLeft) {
        while (!tasks.isEmpty()) {
            tasks.poll().run();
        }
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        overworld.m_8793_();
        for (ServerPlayer player : playerList.m_11314_()) {
            player.f_19797_++;
            List<ItemStack> items = player.m_150109_().f_35974_;
            // Only main-inventory stacks tick, and slot 0 always counts as selected; Minecraft's
            // inventory also ticks armour and offhand and passes the held slot.
            for (int i = 0; i < items.size(); i++) {
                if (!items.get(i).m_41619_()) {
                    items.get(i).m_41720_().m_6883_(items.get(i), overworld, player, i, i == 0);
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }
}
