/*
 * Carries the core's level, kill count and presence over one SimpleChannel. register() binds it as
 * message 0 with an encoder and a decoder that use the same int, int, boolean order, and handle()
 * hands the values to ClientCoreInfo.
 */
package cn.solbenix.relic;

import java.util.function.Supplier;

import cn.solbenix.relic.client.ClientCoreInfo;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** 服务端 → 客户端：秘法核心的等级、击杀数与是否持有 */
public record CoreInfoMessage(int level, int kills, boolean hasCore) {

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("bonefire_relics", "main"), () -> "1", "1"::equals, "1"::equals);

    static void register() {
        CHANNEL.registerMessage(0, CoreInfoMessage.class, (msg, buf) -> buf.writeInt(msg.level).writeInt(msg.kills).writeBoolean(msg.hasCore),
                buf -> new CoreInfoMessage(buf.readInt(), buf.readInt(), buf.readBoolean()), CoreInfoMessage::handle);
    }

    private void handle(Supplier<NetworkEvent.Context> ctx) {
        // The update is queued onto the main thread because network handlers run on the netty
        // thread.
        ctx.get().enqueueWork(() -> ClientCoreInfo.update(level, kills, hasCore));
        ctx.get().setPacketHandled(true);
    }
}
