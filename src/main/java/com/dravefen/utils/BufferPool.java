package com.dravefen.utils;

/**
 * One reusable packet buffer per thread. Kind 2 gives the 24-byte packet header, kind 3 the
 * 288-byte position packet. A buffer is handed out again on the next get() of the same thread,
 * so its bytes must be sent or copied before that.
 */
public final class BufferPool extends ThreadLocal<byte[]> {

    public final int kind;

    public BufferPool(int kind) {
        if (kind != 2 && kind != 3) {
            throw new IllegalArgumentException("Unknown buffer kind: " + kind);
        }
        this.kind = kind;
    }

    @Override
    protected byte[] initialValue() {
        return new byte[kind == 2 ? 24 : 288];
    }
}
