/*
 * Text message listing regions: "MULTI2:", the count, each Region's text, then a newline. items
 * must hold at least count Regions. One region (1,2,3,4,0) gives "MULTI2:1:1:2:3:4:0\n".
 */
package app.protocol;

import java.util.ArrayList;

public final class MultiPacket extends Message2 {
  public int count;
  public ArrayList items;

  public MultiPacket() {
  }

  @Override
  public String toString() {
    var stringBuilder = new StringBuilder("MULTI2:");
    stringBuilder.append(count);
    for (var i = 0; i < this.count; i++) {
      stringBuilder.append(((Region) this.items.get(i)).toString());
    }
    stringBuilder.append("\n");
    return stringBuilder.toString();
  }
}
