// Forge 47 stand-in; load(...) loads a mod as FML does, client side too.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.*;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;
    private final IEventBus modEventBus = new IEventBus();

    public static FMLJavaModLoadingContext get() { return current; }
    public IEventBus getModEventBus() { return modEventBus; }

    public static void load(Class<?> modClass) throws Exception {
        current = new FMLJavaModLoadingContext();
        modClass.getConstructor().newInstance();
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> walk = Files.walk(root)) {
            for (Path file : walk.filter(p -> p.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replaceAll("\\.class$", "").replaceAll("[/\\\\]", ".");
                Class<?> c = Class.forName(name, false, modClass.getClassLoader());
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Dist and bus settings are ignored here; FML registers a subscriber only for its
                // listed sides and on its named bus.
                if (sub != null && sub.modid().equals(modClass.getAnnotation(Mod.class).value())) {
                    MinecraftForge.EVENT_BUS.register(c);
                }
            }
        }
        current.modEventBus.post(new EntityAttributeModificationEvent());
    }
}
