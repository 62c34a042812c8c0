/*
 * Builds a 64-byte frame: header, a 32-byte title, 4 zero bytes and the extra value, so 24 + 32 +
 * 4 + 4 = 64. The key's bytes are the payload, so key must encode to at least 8 bytes.
 */
package app.protocol;

import app.net.ByteUtils;

public final class TitledPacket extends Packet {
  public final byte[] titleBytes = new byte[32];
  public final int extra;

  public TitledPacket(String title, String key, int sequence, int flag, int extra) {
    super(64, key.getBytes(), sequence, flag);
    this.extra = extra;
    var bytes = title.getBytes();
    System.arraycopy(bytes, 0, titleBytes, 0, Math.min(32, bytes.length));
  }

  @Override
  public final byte[] toBytes() {
    var out = new byte[64];
    var header = super.toBytes();
    var zeroBytes = ByteUtils.toBytes(0);
    var extraBytes = ByteUtils.toBytes(extra);
    System.arraycopy(header, 0, out, 0, header.length);
    System.arraycopy(titleBytes, 0, out, header.length, titleBytes.length);
    System.arraycopy(zeroBytes, 0, out, header.length + titleBytes.length, 4);
    System.arraycopy(extraBytes, 0, out, header.length + titleBytes.length + 4, 4);
    return out;
  }
}
