// Minecraft 1.20.1 stand-in.
package net.minecraft.network;

import io.netty.buffer.*;

/**
 * Has none of Minecraft's added helpers, such as varint or string writers.
 */
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) { super(source); }
}
