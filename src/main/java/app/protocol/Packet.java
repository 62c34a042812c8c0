/*
 * Base frame type whose toBytes writes the common header. Each subclass calls it first, copies the
 * header to the front of its own buffer and appends its fields after header.length.
 */
package app.protocol;

import app.net.ByteUtils;
import app.net.NetClient;

import com.dravefen.utils.BufferPool;

public class Packet {
  public static final BufferPool bufferPool = new BufferPool(2);
  public final int command;
  public final int flag;
  public final byte[] payload;
  public final int sequence;

  public Packet(int command, byte[] payload, int sequence, int flag) {
    this.command = command;
    this.payload = payload;
    this.sequence = sequence;
    this.flag = flag;
  }

  public static Packet create(int sequence) {
    return new Packet(24, NetClient.cryptKey.getBytes(), sequence, 1);
  }

  // Header: magic, command, first 8 payload bytes, sequence, flag.
  public byte[] toBytes() {
    // The header buffer comes from a pool shared by all packets rather than from a new array.
    var bytes = (byte[]) bufferPool.get();
    ByteUtils.writeInt(0x77781101, 0, bytes);
    ByteUtils.writeInt(command, 4, bytes);
    // payload must hold at least 8 bytes, or arraycopy throws IndexOutOfBoundsException.
    System.arraycopy(payload, 0, bytes, 8, 8);
    ByteUtils.writeInt(sequence, 16, bytes);
    ByteUtils.writeInt(flag, 20, bytes);
    return bytes;
  }
}
