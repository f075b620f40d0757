/*
 * Declares the mod's deferred item register with two entries, the arcane core (an ArcaneCoreItem)
 * and the void heart (a plain Item). BonefireRelics attaches REGISTER to the mod bus, and get() on
 * an entry works only once registration has run.
 */
package cn.solbenix.relic;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {

    public static final DeferredRegister<Item> REGISTER = DeferredRegister.create(Registries.f_256913_, "bonefire_relics");

    public static final RegistryObject<Item> ARCANE_CORE = REGISTER.register("arcane_core",
            () -> new ArcaneCoreItem(new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Item> RELIC_VOID_HEART = REGISTER.register("void_heart",
            () -> new Item(new Item.Properties().m_41487_(1)));

    private ModItems() {
    }
}
