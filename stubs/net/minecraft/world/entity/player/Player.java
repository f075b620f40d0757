// Minecraft 1.20.1 stand-in: tossing posts Forge's toss event.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu f_36095_ = new AbstractContainerMenu();
    public int f_36078_;

    protected Player(Level level) { super(EntityType.f_20532_, level); }

    public Inventory m_150109_() { return inventory; }
    public ItemStack m_21206_() { return inventory.f_35976_.get(0); }
    public void m_6749_(int levels) { f_36078_ = Math.max(0, f_36078_ + levels); }

    public void m_5661_(Component message, boolean actionBar) { System.out.println(message.getString()); }

    /**
     * The item lands at the player's position with no throw motion or pickup delay, unlike the
     * game.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeName) {
        ItemEntity entity = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(entity, this))) {
            return null;
        }
        m_9236_().m_7967_(entity);
        return entity;
    }
}
