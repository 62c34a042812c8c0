/*
 * Builds a 32-byte screen-size frame: the packet header followed by width and height. One
 * constructor turns a name into the payload bytes and uses sequence 13 with mode 0; the other
 * takes raw payload bytes and uses sequence 18 with mode 1. toBytes switches on mode, and both
 * branches build the same layout.
 */
package app.protocol;

import android.util.Log;

import app.net.ByteUtils;

public final class ScreenCommand extends Packet {
  public final int height;
  public final int mode;
  public final int width;

  public ScreenCommand(String name, int width, int height) {
    super(32, name.getBytes(), 13, 0);
    this.mode = 0;
    this.width = width;
    this.height = height;
  }

  public static ScreenCommand create(String name, int width, int height) {
    // Logs each creation at info level before delegating to the name constructor.
    Log.i("NioScreenManager", "createCommand:" + name + "  w:" + width + " h:" + height);
    return new ScreenCommand(name, width, height);
  }

  @Override
  public final byte[] toBytes() {
    switch (this.mode) {
      case 0: {
        // With the 24-byte header, width lands at offset 24 and height at 28, filling all 32
        // bytes.
        var out = new byte[32];
        var header = super.toBytes();
        var widthBytes = ByteUtils.toBytes(this.width);
        var heightBytes = ByteUtils.toBytes(this.height);
        System.arraycopy(header, 0, out, 0, header.length);
        System.arraycopy(widthBytes, 0, out, header.length, 4);
        System.arraycopy(heightBytes, 0, out, header.length + 4, 4);
        return out;
      }
      default: {
        var out = new byte[32];
        var header = super.toBytes();
        var widthBytes = ByteUtils.toBytes(this.width);
        var heightBytes = ByteUtils.toBytes(this.height);
        System.arraycopy(header, 0, out, 0, header.length);
        System.arraycopy(widthBytes, 0, out, header.length, 4);
        System.arraycopy(heightBytes, 0, out, header.length + 4, 4);
        return out;
      }
    }
  }

  public ScreenCommand(byte[] payload, int width, int height) {
    super(32, payload, 18, 0);
    this.mode = 1;
    this.width = width;
    this.height = height;
  }
}
