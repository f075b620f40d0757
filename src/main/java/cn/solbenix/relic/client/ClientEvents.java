/*
 * Client-only subscriber on the Forge event bus, registered by the annotation. On logging out it
 * resets ClientCoreInfo and ClientChapterInfo so that one server's values don't show on the next.
 */
package cn.solbenix.relic.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bonefire_relics", value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {
    }

    /** 退出服务器时清空客户端缓存 */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientCoreInfo.reset();
        ClientChapterInfo.reset();
    }
}
