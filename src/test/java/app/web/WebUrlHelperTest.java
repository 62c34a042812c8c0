package app.web;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.telribex.TelriBexUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebUrlHelperTest {

  @After
  public void clear() {
    System.clearProperty("cp.baseUrl");
  }

  @Test
  public void pagesFollowTheBaseUrlSettingElseTheIndexedHost() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("https://www.vendor.example/help/about.html", WebUrlHelper.buildUrl(context, "/help/about.html"));
    TelriBexUtils.saveInt(context, 2, "base url index");
    assertEquals("https://www2.vendor.example/help/kf.php", WebUrlHelper.buildUrl(context, "/help/kf.php"));
    context.getSharedPreferences("cp_config", 0).edit().putString("base url", "http://10.0.2.2:8080").commit();
    assertEquals("http://10.0.2.2:8080/help/faq2.html", WebUrlHelper.buildUrl(context, "/help/faq2.html"));
    System.setProperty("cp.baseUrl", "http://127.0.0.1:9/");
    assertEquals("http://127.0.0.1:9/agreement.html", WebUrlHelper.buildUrl(context, "/agreement.html"));
  }
}
