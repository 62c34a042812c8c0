package app.stream3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import org.junit.Test;
import phone.PhoneCrypt;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

public class StreamRulesTest {

  private static int add(JitterBuffer2 buffer, long frame, int fragment, int flags, String text) {
    byte[] payload = text.getBytes(StandardCharsets.US_ASCII);
    byte[] datagram = new PacketHeader(PacketHeader.TYPE_VIDEO, flags, fragment, frame, frame * 66).toBytes(payload, 0, payload.length);
    PacketHeader header = PacketHeader.parse(datagram, datagram.length);
    return buffer.add(header, datagram, PacketHeader.SIZE, datagram.length - PacketHeader.SIZE);
  }

  @Test
  public void headerIsLittleEndianAndRoundTrips() {
    byte[] datagram = new PacketHeader(PacketHeader.TYPE_AUDIO, PacketHeader.FLAG_LAST, 0x0102, 0x80000001L, 4660L).toBytes(new byte[] {9}, 0, 1);
    assertEquals(PacketHeader.SIZE + 1, datagram.length);
    assertEquals(2, datagram[2]);
    assertEquals(1, datagram[3]);
    PacketHeader header = PacketHeader.parse(datagram, datagram.length);
    assertEquals(PacketHeader.TYPE_AUDIO, header.type);
    assertEquals(0x0102, header.fragmentIndex);
    assertEquals(0x80000001L, header.timestamp);
    assertEquals(4660L, header.pts);
    assertTrue(header.isLast());
    assertFalse(header.isKey());
    assertNull(PacketHeader.parse(datagram, PacketHeader.SIZE - 1));
  }

  @Test
  public void aesCfbStreamsMatchThePhoneInBothDirections() {
    String token = "a1b2c3d4e5f60718293a4b5c6d7e8f90";
    ICrypt app = CryptFactory.get("aes-128-cfb", token);
    PhoneCrypt phone = new PhoneCrypt(token);
    byte[] first = app.encrypt("MULTI2:1:10:20:-1:-1:0\n".getBytes(StandardCharsets.UTF_8));
    byte[] second = app.encrypt("KBDPR 158\n".getBytes(StandardCharsets.UTF_8));
    assertEquals(16 + 23, first.length);
    assertEquals("MULTI2:1:10:20:-1:-1:0\n", new String(phone.decrypt(first), StandardCharsets.UTF_8));
    assertEquals("KBDPR 158\n", new String(phone.decrypt(second), StandardCharsets.UTF_8));
    byte[] reply = phone.encrypt(new byte[] {0, 0, 0, 0});
    assertEquals(20, reply.length);
    assertArrayEquals(new byte[] {0, 0, 0, 0}, app.decrypt(reply));
    assertNull(CryptFactory.get("rc4", token));
  }

  @Test
  public void reorderedFragmentsJoinInIndexOrder() {
    JitterBuffer2 buffer = new JitterBuffer2();
    assertEquals(0, add(buffer, 5, 1, PacketHeader.FLAG_KEY | PacketHeader.FLAG_LAST, "cd"));
    assertEquals(1, add(buffer, 5, 0, PacketHeader.FLAG_KEY, "ab"));
    JitterBuffer2.Frame frame = buffer.poll();
    assertEquals("abcd", new String(frame.data, StandardCharsets.US_ASCII));
    assertTrue(frame.key);
    assertEquals(330L, frame.pts);
  }

  @Test
  public void lostFragmentGivesUpAndWaitsForTheNextKeyFrame() {
    JitterBuffer2 buffer = new JitterBuffer2();
    add(buffer, 0, 0, PacketHeader.FLAG_KEY | PacketHeader.FLAG_LAST, "k0");
    assertEquals("k0", new String(buffer.poll().data, StandardCharsets.US_ASCII));
    add(buffer, 1, 1, PacketHeader.FLAG_LAST, "lost first half");
    for (long frame = 2; frame <= JitterBuffer2.MAX_PENDING + 1; frame++) {
      add(buffer, frame, 0, PacketHeader.FLAG_LAST, "p" + frame);
    }
    assertTrue(buffer.takeLoss());
    assertFalse(buffer.takeLoss());
    assertNull(buffer.poll());
    assertEquals(1, add(buffer, JitterBuffer2.MAX_PENDING + 2, 0, PacketHeader.FLAG_KEY | PacketHeader.FLAG_LAST, "k1"));
    assertEquals("k1", new String(buffer.poll().data, StandardCharsets.US_ASCII));
  }

  @Test
  public void wholeFrameLostGivesUpAndWaitsForTheNextKeyFrame() {
    JitterBuffer2 buffer = new JitterBuffer2();
    add(buffer, 0, 0, PacketHeader.FLAG_KEY | PacketHeader.FLAG_LAST, "k0");
    assertEquals("k0", new String(buffer.poll().data, StandardCharsets.US_ASCII));
    // Frame 1 never arrives; more than MAX_PENDING newer frames do.
    for (long frame = 2; frame <= JitterBuffer2.MAX_PENDING + 2; frame++) {
      add(buffer, frame, 0, PacketHeader.FLAG_LAST, "p" + frame);
    }
    assertTrue("key frame requested", buffer.takeLoss());
    assertNull("no frame after the gap is decoded", buffer.poll());
    assertEquals(0, add(buffer, JitterBuffer2.MAX_PENDING + 3, 0, PacketHeader.FLAG_LAST, "p"));
    assertEquals(1, add(buffer, JitterBuffer2.MAX_PENDING + 4, 0, PacketHeader.FLAG_KEY | PacketHeader.FLAG_LAST, "k1"));
    assertEquals("k1", new String(buffer.poll().data, StandardCharsets.US_ASCII));
  }
}
