// Minecraft 1.20.1 stand-in; MOB serves every mob.
package net.minecraft.world.entity;

import java.util.*;
import java.util.function.Function;

import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = new EntityType<>(level -> null);
    public static final EntityType<LightningBolt> f_20465_ = new EntityType<>(LightningBolt::new);
    public static final EntityType<LivingEntity> MOB = new EntityType<>(level -> null);

    /**
     * The game keeps attributes in default tables, not on types; here every type starts with
     * three.
     */
    public final List<Attribute> attributes = new ArrayList<>(List.of(Attributes.f_22276_, Attributes.f_22281_, Attributes.f_22279_));
    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) { this.factory = factory; }

    public T m_20615_(Level level) { return factory.apply(level); }
}
