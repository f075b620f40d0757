/*
 * Resolves spell_engine types by reflection once, caching method and field handles in static
 * fields for ensure and ensureAll. probe must succeed before any handle is used, and every public
 * entry point checks it first. ensure compares the stack's current pool id with the requested one
 * and otherwise writes a fresh container built from a config or default template. ensureAll picks
 * one of two pool ids by item type. Every reflective failure is swallowed, so callers never see an
 * exception.
 */
package cn.solbenix.relic;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Forge 侧法术书兼容。
 *
 * <p>通过反射为物品补写 spell_engine 的施法容器绑定，使其可放入法术台。
 * 未安装 spell_engine 时 {@link #probe()} 返回 false，之后全部操作为空操作。
 *
 * <p>反射目标：{@code SpellItemData} / {@code SpellContainerTemplates}（配置）/ {@code SpellContainer}。
 */
public final class ForgeSpellBookCompat {

    private static final String POOL_ARCANE_CORE = "bonefire_relics:spell_book/arcane_core";
    private static final String POOL_VOID_HEART = "bonefire_relics:spell_book/void_heart";

    /**
     * Read and written only inside synchronized probe. The handles below are assigned before
     * available becomes true, so they are never used unset.
     */
    private static boolean probed;
    private static boolean available;
    private static Method mHasContainer;
    private static Method mGetContainer;
    private static Method mSetContainer;
    private static Method mPoolOf;
    private static Method mWithBindingPool;
    private static Method mSafeValue;   // config.safeValue()
    private static Method mDefaults;    // SpellContainerTemplates.defaults()
    private static Object configManager;
    private static Field fSpellBook;

    private ForgeSpellBookCompat() {
    }

    public static String arcaneCorePool() {
        return POOL_ARCANE_CORE;
    }

    public static String voidHeartPool() {
        return POOL_VOID_HEART;
    }

    /** 探测 spell_engine 是否可用。未装时返回 false（之后全部操作为空操作）。 */
    private static synchronized boolean probe() {
        if (probed) {
            return available;
        }
        // Set before the try, so a failed lookup is never retried and available stays false for
        // the life of the JVM.
        probed = true;
        try {
            Class<?> itemData = Class.forName("net.spell_engine.api.item.SpellItemData");
            Class<?> templates = Class.forName("net.spell_engine.api.spell.container.SpellContainerTemplates");
            Class<?> container = Class.forName("net.spell_engine.api.spell.container.SpellContainer");

            mHasContainer = itemData.getMethod("hasSpellContainer", ItemStack.class);
            mGetContainer = itemData.getMethod("getSpellContainer", ItemStack.class);
            mSetContainer = itemData.getMethod("setSpellContainer", ItemStack.class, container);
            mPoolOf = container.getMethod("pool");

            // config.safeValue().spell_book 作为兜底容器模板
            Field fConfig = templates.getField("config");
            // get(null) reads config as a static field.
            configManager = fConfig.get(null);
            mSafeValue = configManager.getClass().getMethod("safeValue");
            Object cfg = mSafeValue.invoke(configManager);
            fSpellBook = cfg.getClass().getField("spell_book");
            fSpellBook.setAccessible(true);

            mDefaults = templates.getMethod("defaults");

            mWithBindingPool = container.getMethod("withBindingPool", ResourceLocation.class);

            available = true;
            System.out.println("[bonefire_relics] spell_engine 法术书兼容已启用（秘法核心 / 虚空神心可放入法术台）");
        } catch (Throwable t) {
            available = false;
            System.out.println("[bonefire_relics] 未启用 spell_engine 法术书兼容：" + t);
        }
        return available;
    }

    /**
     * 确保 {@code stack} 持有指定施法绑定，使其可放入法术台读法术。
     * 已绑定且池 ID 一致时不动；否则基于兜底容器换成 {@code poolId} 后写回物品数据。
     */
    public static void ensure(ItemStack stack, String poolId) {
        if (stack.m_41619_() || !probe()) {
            return;
        }
        try {
            // The pattern requires a Boolean true. A null or non-Boolean result falls through to
            // rebinding.
            if (mHasContainer.invoke(null, stack) instanceof Boolean has && has) {
                Object current = mGetContainer.invoke(null, stack);
                if (current != null) {
                    Object id = mPoolOf.invoke(current);
                    // The id must be a String equal to poolId; any other type leads to a rewrite
                    // on every call.
                    if (id instanceof String pool && pool.equals(poolId)) {
                        return;
                    }
                }
            }
            // 兜底容器：优先 config.safeValue().spell_book，其次 defaults()
            Object template = null;
            // The config is re-read on each call rather than reused from probe.
            Object cfg = mSafeValue.invoke(configManager);
            if (cfg != null) {
                template = fSpellBook.get(cfg);
            }
            if (template == null) {
                Object defaults = mDefaults.invoke(null);
                if (defaults != null) {
                    template = fSpellBook.get(defaults);
                }
            }
            if (template == null) {
                return;
            }
            // poolId is parsed as a ResourceLocation. Both constants use the namespace:path form,
            // and a parse failure is caught below.
            Object container = mWithBindingPool.invoke(template, new ResourceLocation(poolId));
            if (container == null) {
                return;
            }
            mSetContainer.invoke(null, stack, container);
        } catch (Throwable ignored) {
            // 静默失败，不影响核心功能
        }
    }

    /** 为玩家背包、护甲栏、副手上的秘法核心 / 虚空神心补写施法绑定。 */
    public static void ensureAll(ServerPlayer player) {
        if (player == null || !probe()) {
            return;
        }
        try {
            List<ItemStack> all = new ArrayList<>();
            // Gathers the two inventory lists and the m_21206_ stack into one list, then
            // dispatches by item.
            all.addAll(player.m_150109_().f_35974_);
            all.addAll(player.m_150109_().f_35975_);
            all.add(player.m_21206_());
            for (ItemStack s : all) {
                if (s.m_41619_()) {
                    continue;
                }
                // Stacks that are neither relic item are left untouched.
                if (s.m_150930_(ModItems.ARCANE_CORE.get())) {
                    ensure(s, POOL_ARCANE_CORE);
                } else if (s.m_150930_(ModItems.RELIC_VOID_HEART.get())) {
                    ensure(s, POOL_VOID_HEART);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
