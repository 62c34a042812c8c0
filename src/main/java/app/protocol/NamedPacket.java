/*
 * Builds a 288-byte frame of the packet header, a 4-byte token, 4 zero bytes and a 256-byte name,
 * which add up to 24 + 4 + 4 + 256 = 288.
 */
package app.protocol;

import app.net.ByteUtils;

public final class NamedPacket extends Packet {
  public final byte[] nameBytes;
  public final long token;

  public NamedPacket(byte[] payload, long token, String name) {
    super(288, payload, 4, 1);
    this.nameBytes = new byte[256];
    this.token = token;
    byte[] bytes = name.getBytes();
    // The name is cut at 256 encoded bytes and zero-padded below that.
    System.arraycopy(bytes, 0, this.nameBytes, 0, Math.min(256, bytes.length));
  }

  @Override
  public final byte[] toBytes() {
    byte[] out = new byte[288];
    // Only the low 32 bits of the long token are sent; a token of 0x100000005 goes out as 5.
    int tokenValue = (int) this.token;
    byte[] header = super.toBytes();
    byte[] zeroBytes = ByteUtils.toBytes(0);
    byte[] tokenBytes = ByteUtils.toBytes(tokenValue);
    System.arraycopy(header, 0, out, 0, header.length);
    System.arraycopy(tokenBytes, 0, out, header.length, 4);
    System.arraycopy(zeroBytes, 0, out, header.length + 4, 4);
    System.arraycopy(this.nameBytes, 0, out, header.length + 8, this.nameBytes.length);
    return out;
  }
}
