// Minecraft 1.20.1 stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) { return values.containsKey(key); }
    /**
     * A non-numeric value throws ClassCastException here, where Minecraft returns 0.
     */
    public int m_128451_(String key) { return ((Number) values.getOrDefault(key, 0)).intValue(); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public long m_128454_(String key) { return ((Number) values.getOrDefault(key, 0L)).longValue(); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public String m_128461_(String key) { return (String) values.getOrDefault(key, ""); }
    public void m_128359_(String key, String value) { values.put(key, value); }
}
