// Part of the stand-in for the game (Minecraft 1.20.4, Fabric Loader, Fabric API); see the class comment below.
package net.minecraft;

import java.nio.ByteBuffer;

/** Stand-in for the game (Minecraft 1.20.4): PacketByteBuf, over a growing byte buffer. */
public class class_2540 {
    private ByteBuffer buf = ByteBuffer.allocate(64);
    private int readerIndex;

    public class_2540 method_10807(class_2338 pos) {
        long packed = ((long) (pos.method_10263() & 0x3FFFFFF) << 38) | ((long) (pos.method_10260() & 0x3FFFFFF) << 12) | (pos.method_10264() & 0xFFF);
        if (buf.remaining() < 8) buf = ByteBuffer.allocate(buf.capacity() * 2).put(buf.flip());
        buf.putLong(packed);
        return this;
    }

    public class_2338 method_10811() {
        if (buf.position() - readerIndex < 8) throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(8) exceeds writerIndex(" + buf.position() + ")");
        long packed = buf.getLong(readerIndex);
        readerIndex += 8;
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }
}
