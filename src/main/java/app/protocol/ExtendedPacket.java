/*
 * Builds a fixed 584-byte frame: the shared packet header, then a timestamp, two 256-byte text
 * fields, a serial number and a 32-byte extra field. With the 24-byte header the sections fill
 * exactly 24 + 8 + 256 + 256 + 8 + 32 = 584 bytes.
 */
package app.protocol;

public final class ExtendedPacket extends Packet {
  public final byte[] extraBytes;
  public final long serial;
  public final byte[] secondaryBytes;
  public final long stamp;
  public final byte[] titleBytes;

  public ExtendedPacket(byte[] payload, long stamp, String title, String secondary, long serial, String extra) {
    super(584, payload, 3, 0);
    this.titleBytes = new byte[256];
    this.secondaryBytes = new byte[256];
    this.extraBytes = new byte[32];
    // Strings are encoded with the platform default charset and cut at the field size, and shorter
    // ones leave the rest zero. title and extra must be non-null, while a null secondary leaves
    // that field all zero.
    var bytes = title.getBytes();
    System.arraycopy(bytes, 0, this.titleBytes, 0, Math.min(256, bytes.length));
    this.stamp = stamp;
    if (secondary != null) {
      bytes = secondary.getBytes();
      System.arraycopy(bytes, 0, this.secondaryBytes, 0, Math.min(256, bytes.length));
    }
    this.serial = serial;
    bytes = extra.getBytes();
    System.arraycopy(bytes, 0, this.extraBytes, 0, Math.min(32, bytes.length));
  }

  @Override
  public final byte[] toBytes() {
    var out = new byte[584];
    var header = super.toBytes();
    // Little-endian encoding of the two longs.
    var stampBytes = new byte[8];
    for(var i = 0; i < 8; i++) {
      // Shifting then casting keeps the low byte at each step, so a stamp of 0x0102 yields 02 01
      // 00 00 00 00 00 00.
      stampBytes[i] = (byte) (this.stamp >>> (i * 8));
    }
    var serialBytes = new byte[8];
    for(var i = 0; i < 8; i++) {
      serialBytes[i] = (byte) (this.serial >>> (i * 8));
    }
    System.arraycopy(header, 0, out, 0, header.length);
    System.arraycopy(stampBytes, 0, out, header.length, 8);
    System.arraycopy(this.titleBytes, 0, out, header.length + 8, this.titleBytes.length);
    System.arraycopy(this.secondaryBytes, 0, out, header.length + this.titleBytes.length + 8, this.secondaryBytes.length);
    System.arraycopy(serialBytes, 0, out, header.length + this.titleBytes.length + 8 + this.secondaryBytes.length, 8);
    // Offset 16 counts the 8-byte stamp plus the 8-byte serial that come before the extra field.
    System.arraycopy(this.extraBytes, 0, out, header.length + this.titleBytes.length + this.secondaryBytes.length + 16, this.extraBytes.length);
    return out;
  }
}
