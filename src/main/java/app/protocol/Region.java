/*
 * Rectangle of four int edges plus flags, compared and hashed field by field, with a
 * colon-separated text form used inside MultiPacket's output.
 */
package app.protocol;

import java.util.Objects;

public final class Region {
  public int bottom;
  public int flags;
  public int left;
  public int right;
  public int top;

  public Region() {
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Region)) {
      return false;
    }
    var region = (Region) obj;
    return this.left == region.left && this.top == region.top && this.right == region.right && this.bottom == region.bottom && this.flags == region.flags;
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so equal regions hash alike.
    return Objects.hash(this.left, this.top, this.right, this.bottom, this.flags);
  }

  @Override
  public String toString() {
    // Region (10,20,-1,-1,3) prints as ":10:20:-1:-1:3"; the int edges are widened to double for
    // the -1.0 checks.
    var stringBuilder = new StringBuilder(":");
    stringBuilder.append(this.left);
    stringBuilder.append(":");
    stringBuilder.append(this.top);
    stringBuilder.append(":");
    if (this.right == -1.0) {
      stringBuilder.append("-1");
    } else {
      stringBuilder.append(this.right);
    }
    stringBuilder.append(":");
    if (this.bottom == -1.0) {
      stringBuilder.append("-1");
    } else {
      stringBuilder.append(this.bottom);
    }
    stringBuilder.append(":");
    stringBuilder.append(this.flags);
    return stringBuilder.toString();
  }
}
