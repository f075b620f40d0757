// Minecraft 1.20.1 stand-in; the client shares this process's inventory.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void m_38946_() {}
}
