// Minecraft stand-in's start: the example scene that the README names.
package net.minecraft.server;

import java.util.*;

import cn.solbenix.relic.*;
import cn.solbenix.relic.client.ClientCoreInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    /**
     * Minecraft's entry point starts a dedicated server; this one only plays a scripted
     * eleven-kill scene and prints the core's tooltip.
     */
    public static void main(String[] args) throws Exception {
        FMLJavaModLoadingContext.load(BonefireRelics.class);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer(server);
        ItemStack core = new ItemStack(ModItems.ARCANE_CORE.get());
        player.m_150109_().m_36054_(core);
        player.f_36078_ = 5;
        server.m_6846_().m_11261_(player);
        for (int kill = 1; kill <= 11; kill++) {
            server.m_5705_(() -> true);
            new Monster(server.m_129783_()) {}.m_6469_(player.m_269291_().m_269075_(player), 100);
            System.out.printf("kill %d: core Lv.%d; client Lv.%d, %d kills%n", kill, ArcaneCoreGrowth.levelOf(core),
                    ClientCoreInfo.level(), ClientCoreInfo.kills());
        }
        List<Component> tooltip = new ArrayList<>();
        core.m_41720_().m_7373_(core, server.m_129783_(), tooltip, null);
        tooltip.forEach(line -> System.out.println("  " + line.getString()));
    }
}
