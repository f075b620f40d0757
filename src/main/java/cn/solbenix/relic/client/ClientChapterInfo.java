/*
 * Holds the latest chapter progress values on the client in static fields: update overwrites all
 * six values at once and sets received, and reset restores the initial values. No range checks are
 * applied to the incoming numbers.
 */
package cn.solbenix.relic.client;

/**
 * 客户端侧同步的章节进度缓存，HUD 端读取这里即可。
 */
public final class ClientChapterInfo {
    private static int percent = 0;
    /**
     * Defaults to 1 while the other counters default to 0; reset repeats this.
     */
    private static int chapterNow = 1;
    private static int chapterRecorded = 0;
    private static int tier = 0;
    private static int bone = 0;
    private static int spell = 0;
    /**
     * Lets readers tell whether the values were synced or are still defaults, since a synced zero
     * looks the same as an initial zero.
     */
    private static boolean received = false;

    private ClientChapterInfo() {}

    public static void update(int newPercent, int newChapterNow, int newChapterRecorded,
                              int newTier, int newBone, int newSpell) {
        percent = newPercent;
        chapterNow = newChapterNow;
        chapterRecorded = newChapterRecorded;
        tier = newTier;
        bone = newBone;
        spell = newSpell;
        received = true;
    }

    /** 是否已收到过至少一次同步。 */
    public static boolean received() { return received; }
    public static int percent() { return percent; }
    public static int chapterNow() { return chapterNow; }
    public static int chapterRecorded() { return chapterRecorded; }
    public static int tier() { return tier; }
    public static int bone() { return bone; }
    public static int spell() { return spell; }

    /** 恢复为初始值，避免残留状态。 */
    public static void reset() {
        percent = 0;
        chapterNow = 1;
        chapterRecorded = 0;
        tier = 0;
        bone = 0;
        spell = 0;
        received = false;
    }
}
