package app.telribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreAndSigningTest {

  private static String md5(String text) throws Exception {
    StringBuilder hex = new StringBuilder();
    for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
      hex.append(String.format("%02x", b));
    }
    return hex.toString();
  }

  @Test
  public void sessionValuesAreStoredEncryptedAndReadBack() {
    Context context = RuntimeEnvironment.getApplication();
    TelriBexUtils.saveEncryptedString(context, "usertoken", "t0k\"en");
    String stored = context.getSharedPreferences("cp_config", Context.MODE_PRIVATE).getString("usertoken", null);
    assertNotEquals("t0k\"en", stored);
    assertEquals("t0k\"en", TelriBexUtils.getDecryptedString(context, "usertoken"));
    TelriBexUtils.saveEncryptedString(context, "usertoken", "");
    assertNull(TelriBexUtils.getDecryptedString(context, "usertoken"));
  }

  @Test
  public void signatureCoversSortedFieldsWithTimestampLocaleAndEscapedQuotes() throws Exception {
    TreeMap<String, String> params = new TreeMap<>();
    params.put("username", "13800138000");
    params.put("action", "login");
    params.put("nick", "\"a\"");
    String sign = TelriBexUtils.signParams(params);
    assertTrue(params.containsKey("timestamp"));
    assertTrue(params.containsKey("locale"));
    StringBuilder source = new StringBuilder();
    for (Map.Entry<String, String> e : params.entrySet()) {
      source.append(source.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
    }
    assertEquals(md5((source + "SIGN_SECRET_PLACEHOLDER").replace("\"", "\\\"")), sign);
  }
}
