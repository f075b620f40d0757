/*
 * Holds the client's cached core level, kill count and ownership flag in static fields; update
 * replaces all three and marks them received, and reset returns them to their defaults.
 */
package cn.solbenix.relic.client;

/**
 * 客户端侧法术核心状态的缓存值。
 */
public final class ClientCoreInfo {
    /**
     * Starts at 1, not 0; reset restores the same value.
     */
    private static int level = 1;
    private static int kills = 0;
    private static boolean hasCore = false;
    private static boolean received = false;

    private ClientCoreInfo() {}

    public static void update(int newLevel, int newKills, boolean newHasCore) {
        level = newLevel;
        kills = newKills;
        hasCore = newHasCore;
        received = true;
    }

    public static boolean received() { return received; }
    public static int level() { return level; }
    public static int kills() { return kills; }
    public static boolean hasCore() { return hasCore; }

    /**
     * Keep in step with the field initializers so a reset matches a fresh start.
     */
    public static void reset() {
        level = 1;
        kills = 0;
        hasCore = false;
        received = false;
    }
}
