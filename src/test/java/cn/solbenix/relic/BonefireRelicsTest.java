/*
 * JUnit tests that drive the mod through a small in-process server. Each test gets a new server,
 * joins players carrying chosen relic stacks, spawns monsters, deals damage and advances ticks,
 * then checks health, core levels, client caches and event outcomes. The mod is loaded once before
 * all tests. Static state persists between tests, such as ClientCoreInfo, FusionCinematic's map
 * and VoidHeartHandler's holders.
 */
package cn.solbenix.relic;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.*;

import cn.solbenix.relic.client.ClientCoreInfo;
import cn.solbenix.relic.mixin.ArcaneCoreCooldownMixin;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.*;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.spell_engine.api.item.SpellItemData;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class BonefireRelicsTest {

    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.m_129783_();

    @BeforeAll
    static void loadMod() throws Exception {
        FMLJavaModLoadingContext.load(BonefireRelics.class);
    }

    private ServerPlayer join(ServerPlayer player, ItemStack... stacks) {
        // Stacks are placed before the player joins, so anything reacting to the login event
        // already sees them.
        for (ItemStack s : stacks) player.m_150109_().m_36054_(s);
        server.m_6846_().m_11261_(player);
        return player;
    }

    private ServerPlayer join(ItemStack... stacks) {
        return join(new ServerPlayer(server), stacks);
    }

    private static ItemStack core(int lv) {
        ItemStack core = new ItemStack(ModItems.ARCANE_CORE.get());
        core.m_41784_().m_128405_("CoreLevel", lv);
        return core;
    }

    private static ItemStack heart() {
        return new ItemStack(ModItems.RELIC_VOID_HEART.get());
    }

    private Monster monster(float health) {
        Monster monster = new Monster(level) {};
        monster.m_21153_(health);
        level.m_7967_(monster);
        return monster;
    }

    private static DamageSource by(ServerPlayer player) {
        return player.m_269291_().m_269075_(player);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.m_5705_(() -> true);
    }

    @Test
    void loadedModGivesSpellPowersAndKeepsRelicsFromTossAndBlast() {
        ItemStack core = core(1);
        ServerPlayer player = join();
        player.m_21051_(ModAttributes.SPELL_POWER_ARCANE.get()).m_22100_(1);
        player.m_21051_(ModAttributes.SPELL_POWER_FROST.get()).m_22100_(150);
        assertEquals(101.0D, ModAttributes.total(player));
        // The core can't be tossed: no entity is returned and the stack stays in slot 0.
        assertNull(player.m_36176_(core, false));
        assertEquals(core, player.m_150109_().f_35974_.get(0));
        Entity other = player.m_36176_(new ItemStack(new Item(new Item.Properties())), false);
        List<Entity> blast = new ArrayList<>(List.of(new ItemEntity(level, 0, 0, 0, heart()), other));
        // A detonation is expected to remove the void heart's item entity from the affected list
        // while leaving the ordinary item.
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(blast));
        assertEquals(List.of(other), blast);
    }

    @Test
    void coreTooltipAndFoilFollowTheLevel() {
        List<Component> tooltip = new ArrayList<>();
        Item item = ModItems.ARCANE_CORE.get();
        item.m_7373_(core(30), level, tooltip, null);
        // The Lv.30 bonuses are 0.4×30 = 12 health, 0.2×30 = 6 attack and 0.005×30 = 15% speed.
        assertEquals("属性：生命 +12.0　攻击 +6.0　移速 +15%", tooltip.get(4).getString());
        assertEquals(List.of(false, true), List.of(item.m_5812_(core(29)), item.m_5812_(core(30))));
    }

    private static float cooldown(LivingEntity caster, float base) throws Exception {
        // Calls the mixin handler by reflection with a cancellable callback seeded with the base
        // cooldown, then reads back the value the handler set.
        Method inject = ArcaneCoreCooldownMixin.class.getDeclaredMethod("bonefire$arcaneCoreCooldown",
                LivingEntity.class, Holder.class, ItemStack.class, CallbackInfoReturnable.class);
        inject.setAccessible(true);
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("getCooldownDuration", true, base);
        inject.invoke(null, caster, null, ItemStack.f_41583_, cir);
        return cir.getReturnValueF();
    }

    @Test
    void spellEngineCooldownsShortenAndSpellBookPoolsBind() throws Exception {
        ItemStack core = core(1);
        ItemStack heart = heart();
        ServerPlayer player = join(core, heart);
        // A Lv.1 core turns 10 into 9 and leaves 0 at 0, while a player without a core keeps 10.
        assertEquals(List.of(9.0F, 0.0F, 10.0F), List.of(cooldown(player, 10), cooldown(player, 0), cooldown(join(), 10)));
        tick(1);
        assertEquals("bonefire_relics:spell_book/arcane_core", SpellItemData.getSpellContainer(core).pool());
        ForgeSpellBookCompat.ensureAll(player);
        assertEquals("bonefire_relics:spell_book/void_heart", SpellItemData.getSpellContainer(heart).pool());
    }

    @Test
    void killsLevelTheCoreWithExperienceAndReachPlayerAndClient() {
        ItemStack core = core(1);
        ServerPlayer player = join(core);
        tick(1);
        // Ten kills meet Lv.2's threshold of 10, but the player lacks the experience, so the core
        // stays Lv.1 while max health shows Lv.1's 20 + 0.4.
        for (int i = 0; i < 10; i++) monster(20).m_6469_(by(player), 100);
        assertEquals(List.of(1, 10, 20.4F), List.of(ClientCoreInfo.level(), ClientCoreInfo.kills(), player.m_21233_()));
        // With 3 experience, the 11th kill passes both checks (11 ≥ 10 and 3 ≥ 1): the core
        // reaches Lv.2, 1 experience is spent leaving 2, and max health is 20 + 0.8.
        player.f_36078_ = 3;
        monster(20).m_6469_(by(player), 100);
        assertEquals(List.of(2, 11, 20.8F, 2), List.of(ClientCoreInfo.level(), ClientCoreInfo.kills(), player.m_21233_(), player.f_36078_));
        player.m_150109_().f_35974_.set(0, ItemStack.f_41583_);
        // Any 20 consecutive ticks include one whose count is a multiple of 20, so the sync runs
        // and strips the bonuses.
        tick(20);
        assertEquals(List.of(false, 20.0F), List.of(ClientCoreInfo.hasCore(), player.m_21233_()));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertEquals(List.of(1, 0, false), List.of(ClientCoreInfo.level(), ClientCoreInfo.kills(), ClientCoreInfo.received()));
    }

    @Test
    void executionKillsUnderTheLineOnlyAndSparesBosses() {
        ServerPlayer player = join(new ServerPlayer(server) {
            @Override
            public RandomSource m_217043_() {
                // A roll fixed at 0.05 is under Lv.10's 0.10 chance, so any eligible hit executes.
                return () -> 0.05F;
            }
        }, core(10));
        WitherBoss boss = new WitherBoss(level);
        boss.m_21153_(6.0F);
        List<LivingEntity> targets = List.of(monster(6), monster(7), boss);
        targets.forEach(t -> t.m_6469_(by(player), 1));
        // Only the 6-health monster is executed; the 7-health one and the exempt wither at 6 just
        // lose the 1 damage.
        assertEquals(List.of(0.0F, 6.0F, 5.0F), targets.stream().map(LivingEntity::m_21223_).toList());
    }

    @Test
    void reviveOnLethalDamageThenCooldownAndNotThroughInvulnerability() {
        ServerPlayer player = join(core(1));
        ServerPlayer fallen = join(core(1));
        DamageSource mob = player.m_269291_().m_269333_(monster(20));
        player.m_6469_(mob, 50);
        // The first lethal hit revives to 30% of a max of 20, which gives 6.
        assertEquals(6.0F, player.m_21223_(), 1e-4F);
        // The second hit falls inside the 6000-tick cooldown, so it kills.
        player.m_6469_(mob, 50);
        // The test expects this source to kill even though this player's revive is ready.
        fallen.m_6469_(fallen.m_269291_().m_269341_(), 50);
        assertFalse(player.m_6084_() || fallen.m_6084_());
    }

    @Test
    void soulReaperAndMagnetFollowTheLevel() {
        ServerPlayer player = join(core(30));
        // A second player with a Lv.4 core stands 100 blocks away, below the magnet's Lv.5.
        join(core(4)).m_6034_(100, 0, 0);
        Monster near = monster(20);
        monster(6);
        // A kill by the Lv.30 holder reaps nearby monsters for 30 / 5 = 6, so a 20-health
        // neighbour drops to 14 and gets the effect.
        monster(20).m_6469_(by(player), 100);
        assertEquals(14.0F, near.m_21223_());
        assertTrue(near.m_21023_(MobEffects.f_19613_));
        ItemEntity pulled = new ItemEntity(level, 4, 0, 0, heart());
        ItemEntity left = new ItemEntity(level, 104, 0, 0, heart());
        level.m_7967_(pulled);
        level.m_7967_(left);
        tick(1);
        // After one tick, the item 4 blocks from the Lv.30 player is at that player's x of 0,
        // while the item beside the Lv.4 player stays where it was.
        assertEquals(List.of(0.0D, 104.0D), List.of(pulled.m_20185_(), left.m_20185_()));
    }

    @Test
    void heartHolderIsImmuneExecutesWithCreditStrikesAndLoots() {
        ServerPlayer holder = join(heart(), core(1));
        Monster attacker = monster(4);
        // The heart holder takes nothing from the 4-health attacker's 5 damage, and the attacker
        // is expected to end at 0.
        holder.m_6469_(holder.m_269291_().m_269333_(attacker), 5);
        Monster hit = monster(5);
        hit.m_6469_(by(holder), 1);
        assertEquals(4.0F, hit.m_21223_());
        // The second 1-damage hit finishes the monster even though it has 4 health left.
        hit.m_6469_(by(holder), 1);
        ServerPlayer victim = join();
        victim.m_6469_(by(holder), 1);
        assertEquals(List.of(20.0F, 0.0F, 0.0F, 19.0F), List.of(holder.m_21223_(), attacker.m_21223_(), hit.m_21223_(), victim.m_21223_()));
        assertEquals(2, ClientCoreInfo.kills());
        List<LightningBolt> bolts = level.m_45976_(LightningBolt.class, hit.m_20191_());
        assertTrue(bolts.size() == 2 && bolts.get(0).isVisualOnly());
        LootingLevelEvent holderKill = new LootingLevelEvent(hit, by(holder), 0);
        LootingLevelEvent otherKill = new LootingLevelEvent(monster(20), by(victim), 0);
        MinecraftForge.EVENT_BUS.post(holderKill);
        MinecraftForge.EVENT_BUS.post(otherKill);
        // Looting 15 is expected only when the holder's attack is the source; another player's
        // kill stays at 0.
        assertEquals(List.of(15, 0), List.of(holderKill.getLootingLevel(), otherKill.getLootingLevel()));
    }

    @Test
    void anotherHolderHurtsOnlyOutsideTheFusionCinematic() {
        ServerPlayer holder = join(heart());
        ServerPlayer other = join(heart());
        // Before any tick, a hit from another holder lands in full: 20 goes to 15.
        holder.m_6469_(by(other), 5);
        ServerPlayer player = join();
        player.m_150109_().m_36054_(heart());
        // One tick after the heart enters the inventory the sequence is running, and the same hit
        // then does nothing.
        tick(1);
        assertTrue(FusionCinematic.isRunning(player));
        player.m_6469_(by(other), 5);
        assertEquals(List.of(15.0F, 20.0F), List.of(holder.m_21223_(), player.m_21223_()));
        tick(99);
        assertFalse(FusionCinematic.isRunning(player));
    }
}
