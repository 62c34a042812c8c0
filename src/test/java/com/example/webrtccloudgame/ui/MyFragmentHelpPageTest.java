package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import app.telribex.Session;
import backend.StandIns;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverio.telribex.R;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentHelpPageTest {

  @After
  public void stop() {
    StandIns.stopBackend();
    Session.clear();
  }

  @Test
  public void aboutItemOpensTheAboutPageOnTheBackEnd() throws Exception {
    String base = StandIns.startBackend();
    StandIns.signIn();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_3);
    shadowOf(Looper.getMainLooper()).idle();
    main.getMyFragment().getView().findViewById(R.id.my_about_dtv).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent web = shadowOf(main).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals(base + "help/about.html", web.getStringExtra("url"));
    assertEquals(main.getString(R.string.about_us), web.getStringExtra("title"));
    HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra("url")).openConnection();
    assertEquals(200, page.getResponseCode());
    assertTrue(page.getContentType().startsWith("text/html"));
  }

  @Test
  public void pageOpenedWithoutAUrlClosesOnBack() {
    WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("title", "Help")).setup().get();
    web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(web.isFinishing());
  }
}
