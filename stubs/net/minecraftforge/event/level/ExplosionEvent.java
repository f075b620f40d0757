// Forge 47 stand-in.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class ExplosionEvent extends Event {
    public static class Detonate extends ExplosionEvent {
        private final List<Entity> affected;

        /**
         * Holds only the list; Forge's Detonate also carries the level and explosion.
         */
        public Detonate(List<Entity> affected) { this.affected = affected; }

        public List<Entity> getAffectedEntities() { return affected; }
    }
}
