/*
 * Builds a frame of the packet header, an x value, a y value and a 256-byte title. With the
 * 24-byte header that is 24 + 4 + 4 + 256 = 288 bytes, the command value passed to Packet.
 */
package app.protocol;

import app.net.ByteUtils;

import com.dravefen.utils.BufferPool;

public final class PositionPacket extends Packet {
  public static final BufferPool bufferPool2 = new BufferPool(3);
  public final byte[] titleBytes;
  public final int xPos;
  public final int yPos;

  public PositionPacket(byte[] payload, int x, int y, String title) {
    super(288, payload, 11, 0);
    this.titleBytes = new byte[256];
    this.xPos = x;
    this.yPos = y;
    byte[] bytes = title.getBytes();
    System.arraycopy(bytes, 0, this.titleBytes, 0, Math.min(256, bytes.length));
  }

  @Override
  public final byte[] toBytes() {
    // Output comes from a second pool, whose buffers must hold at least header.length + 264 bytes.
    var out = (byte[]) bufferPool2.get();
    byte[] header = super.toBytes();
    System.arraycopy(header, 0, out, 0, header.length);
    ByteUtils.writeInt(this.xPos, header.length, out);
    ByteUtils.writeInt(this.yPos, header.length + 4, out);
    System.arraycopy(this.titleBytes, 0, out, header.length + 8, 256);
    return out;
  }
}
