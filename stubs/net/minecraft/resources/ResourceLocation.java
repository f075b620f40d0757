// Minecraft 1.20.1 stand-in: "namespace:path".
package net.minecraft.resources;

public record ResourceLocation(String id) {
    /**
     * No character check here, whereas Minecraft throws on an invalid namespace or path.
     */
    public ResourceLocation(String namespace, String path) { this(namespace + ":" + path); }

    @Override
    public String toString() { return id; }
}
