// Minecraft 1.20.1 stand-in.
package net.minecraft;

/**
 * Has only ten codes; Minecraft's enum also holds the other colours, styles and reset.
 */
public enum ChatFormatting { DARK_PURPLE, BOLD, GRAY, GOLD, DARK_GRAY, GREEN, AQUA, RED, LIGHT_PURPLE, DARK_RED }
