package app.protocol;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class MultiPacketTest {

  private static Region region(int left, int top, int right, int bottom, int flags) {
    Region region = new Region();
    region.left = left;
    region.top = top;
    region.right = right;
    region.bottom = bottom;
    region.flags = flags;
    return region;
  }

  @Test
  public void touchLineListsCountedRegionsOnly() {
    MultiPacket packet = new MultiPacket();
    List<Region> items = new ArrayList<>();
    items.add(region(10, 20, -1, -1, 0));
    items.add(region(300, 400, 720, 1280, 2));
    items.add(region(1, 1, 1, 1, 1));
    packet.items = new ArrayList<>(items);
    packet.count = 2;
    assertEquals("MULTI2:2:10:20:-1:-1:0:300:400:720:1280:2\n", packet.toString());
  }
}
