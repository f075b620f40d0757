/*
 * Defines the arcane core item, whose level lives on the stack and is read through
 * ArcaneCoreGrowth. At level 30 the stack shows a glint. On the logical server each inventory tick
 * rebinds it to the arcane core spell pool. Its tooltip is built entirely from ArcaneCoreGrowth
 * values. The public skill helpers are shared with other callers and follow the same 5/10/20/30
 * ladder.
 */
package cn.solbenix.relic;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ArcaneCoreItem extends Item {

    public ArcaneCoreItem(Properties properties) {
        super(properties);
    }

    /** 满级时显示附魔光效 */
    @Override
    public boolean m_5812_(ItemStack stack) {
        // 30 is the top level; the tooltip uses the same literal.
        return ArcaneCoreGrowth.levelOf(stack) >= 30;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean isSelected) {
        super.m_6883_(stack, level, entity, slot, isSelected);
        // Runs only when the level's f_46443_ is false. It runs on every inventory tick, and
        // ensure returns early once the stack is already bound to this pool.
        if (!level.f_46443_) {
            ForgeSpellBookCompat.ensure(stack, ForgeSpellBookCompat.arcaneCorePool());
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        int lv = ArcaneCoreGrowth.levelOf(stack);
        tooltip.add(Component.m_237113_(I18n.t("秘法核心 · 成长 Lv.") + lv + " / 30")
                .m_130944_(ChatFormatting.DARK_PURPLE, ChatFormatting.BOLD));
        tooltip.add(Component.m_237113_(I18n.t("持有即生效（背包 / 副手 / 护甲栏）")).m_130940_(ChatFormatting.GRAY));
        if (lv >= 30) {
            tooltip.add(Component.m_237113_(I18n.t("已满级：获得全部成长属性与特性")).m_130940_(ChatFormatting.GOLD));
        } else {
            // The kill threshold is looked up for the next level but the experience cost for the
            // current one. At lv 4 the line shows killThreshold(5) and experienceCost(4).
            int needKills = ArcaneCoreGrowth.killThreshold(lv + 1);
            tooltip.add(Component.m_237113_(I18n.t("升 Lv.") + (lv + 1) + I18n.t(" 需累计击杀 ") + needKills
                            + I18n.t(" · 经验 ") + ArcaneCoreGrowth.experienceCost(lv) + I18n.t(" 级"))
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
        List<String> skills = unlockedSkills(lv);
        if (!skills.isEmpty()) {
            tooltip.add(Component.m_237113_(I18n.t("成长技能：") + String.join("、", skills)).m_130940_(ChatFormatting.GREEN));
        }
        String next = nextSkill(lv);
        if (next != null) {
            tooltip.add(Component.m_237113_(I18n.t("下一技能：") + next).m_130940_(ChatFormatting.DARK_GRAY));
        }
        // Health and attack go through oneDecimal. Speed is scaled by 100 and rounded, so 0.05
        // shows as 5%.
        tooltip.add(Component.m_237113_(I18n.t("属性：生命 +") + oneDecimal(ArcaneCoreGrowth.maxHealthFor(lv))
                + I18n.t("　攻击 +") + oneDecimal(ArcaneCoreGrowth.attackFor(lv))
                + I18n.t("　移速 +") + Math.round(ArcaneCoreGrowth.speedFor(lv) * 100) + "%")
                .m_130940_(ChatFormatting.AQUA));
        if (ArcaneCoreGrowth.hasExecution(lv)) {
            tooltip.add(Component.m_237113_(I18n.t("残血处决 ≤30% · 处决率 ") + ArcaneCoreGrowth.executeChancePercent(lv) + "%").m_130940_(ChatFormatting.RED));
        }
        if (ArcaneCoreGrowth.hasMagnet(lv)) {
            tooltip.add(Component.m_237113_(I18n.t("磁吸：6 格内掉落物与经验球被吸附")).m_130940_(ChatFormatting.LIGHT_PURPLE));
        }
        if (ArcaneCoreGrowth.hasSoulReaper(lv)) {
            tooltip.add(Component.m_237113_(I18n.t("灵魂收割：击杀时 5 格内怪物受创并虚弱")).m_130940_(ChatFormatting.DARK_RED));
        }
    }

    /**
     * Locale.ROOT keeps a dot separator whatever the default locale, so 2.5 never renders as 2,5.
     */
    private static String oneDecimal(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    /**
     * Lists skills in unlock order. The Lv.20 revive entry is gated by a literal comparison rather
     * than an ArcaneCoreGrowth predicate.
     */
    public static List<String> unlockedSkills(int lv) {
        List<String> out = new ArrayList<>();
        if (ArcaneCoreGrowth.hasMagnet(lv)) out.add(I18n.t("磁吸（Lv.5）"));
        if (ArcaneCoreGrowth.hasExecution(lv)) out.add(I18n.t("残血处决（Lv.10）"));
        if (lv >= 20) out.add(I18n.t("死而复生·满效（Lv.20）"));
        if (ArcaneCoreGrowth.hasSoulReaper(lv)) out.add(I18n.t("灵魂收割（Lv.30）"));
        return out;
    }

    /**
     * Returns the label of the first skill still locked, checked in ladder order. Null at lv 30
     * and above hides the tooltip line.
     */
    public static String nextSkill(int lv) {
        if (!ArcaneCoreGrowth.hasMagnet(lv)) return I18n.t("磁吸（Lv.5）");
        if (!ArcaneCoreGrowth.hasExecution(lv)) return I18n.t("残血处决（Lv.10）");
        if (lv < 20) return I18n.t("死而复生·满效（Lv.20）");
        if (lv < 30) return I18n.t("灵魂收割（Lv.30）");
        return null;
    }
}
