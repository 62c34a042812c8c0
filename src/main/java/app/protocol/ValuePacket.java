/*
 * Builds a 28-byte frame: the 24-byte packet header followed by one int value at offset 24, using
 * the key's bytes as payload and sequence 15.
 */
package app.protocol;

import app.net.ByteUtils;

public final class ValuePacket extends Packet {
  public final int value;

  public ValuePacket(String key, int value) {
    super(28, key.getBytes(), 15, 0);
    this.value = value;
  }

  @Override
  public final byte[] toBytes() {
    var out = new byte[28];
    var header = super.toBytes();
    var valueBytes = ByteUtils.toBytes(this.value);
    System.arraycopy(header, 0, out, 0, header.length);
    System.arraycopy(valueBytes, 0, out, header.length, 4);
    return out;
  }
}
