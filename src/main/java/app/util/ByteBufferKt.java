/*
 * Helpers that create heap ByteBuffers with a chosen byte order, either by allocating a new one or
 * by wrapping an existing array, and that copy bytes out of a buffer starting at its position.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteBufferKt {
    public static final ByteBuffer allocateBuffer(int i, ByteOrder byteOrder) {
        Intrinsics.checkNotNullParameter(byteOrder, "order");
        ByteBuffer allocate = ByteBuffer.allocate(i);
        // ByteBuffer.allocate starts out big-endian, so the order has to be set before the buffer
        // is returned.
        allocate.order(byteOrder);
        Intrinsics.checkNotNullExpressionValue(allocate, "apply(...)");
        return allocate;
    }

    // Bit 2 of mask selects the default little-endian order.
    public static ByteBuffer allocateBuffer$default(int i, ByteOrder byteOrder, int mask, Object obj) {
        if ((mask & 2) != 0) {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        }
        return allocateBuffer(i, byteOrder);
    }

    public static final byte[] toByteArray(ByteBuffer byteBuffer) {
        Intrinsics.checkNotNullParameter(byteBuffer, "<this>");
        // Copies everything from the current position up to the limit and leaves the position at
        // the limit, so a second call returns an empty array.
        byte[] bArr = new byte[byteBuffer.remaining()];
        byteBuffer.get(bArr);
        return bArr;
    }

    public static final byte[] readBytes(ByteBuffer byteBuffer, int i) {
        Intrinsics.checkNotNullParameter(byteBuffer, "<this>");
        // Returns null instead of throwing BufferUnderflowException; for example, with 3 bytes
        // remaining and i = 4 the result is null and the position does not move.
        if (i > byteBuffer.remaining()) {
            return null;
        }
        byte[] bArr = new byte[i];
        // On success the position advances by i.
        byteBuffer.get(bArr);
        return bArr;
    }

    public static final ByteBuffer wrapBuffer(byte[] bArr, ByteOrder byteOrder) {
        Intrinsics.checkNotNullParameter(bArr, "byteArray");
        Intrinsics.checkNotNullParameter(byteOrder, "order");
        // The buffer is backed by the given array, so a write through either one shows in the
        // other.
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        wrap.order(byteOrder);
        Intrinsics.checkNotNullExpressionValue(wrap, "apply(...)");
        return wrap;
    }

    // Bit 2 of mask selects the default little-endian order.
    public static ByteBuffer wrapBuffer$default(byte[] bArr, ByteOrder byteOrder, int mask, Object obj) {
        if ((mask & 2) != 0) {
            byteOrder = ByteOrder.LITTLE_ENDIAN;
        }
        return wrapBuffer(bArr, byteOrder);
    }
}
