package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.telribex.Session;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverio.telribex.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @After
  public void clearSession() {
    Session.userToken = null;
    Session.accessToken = null;
  }

  @Test
  public void storedSessionOpensMainAndTabsShowTheirPages() {
    Session.username = "u10001";
    Session.userToken = "user-token";
    Session.accessToken = "a1b2c3d4e5f60718293a4b5c6d7e8f90";
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    splash.findViewById(R.id.btn_agree).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
    assertTrue(main.getHomeFragment().isAdded() && !main.getHomeFragment().isHidden());
    JobScreens.assertWhole(main.findViewById(R.id.ll_normal));
    navigation.setSelectedItemId(R.id.page_2);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(main.getMallFragment().isAdded() && !main.getMallFragment().isHidden());
    assertTrue(main.getHomeFragment().isHidden());
    navigation.setSelectedItemId(R.id.page_3);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(main.getMyFragment().isAdded() && !main.getMyFragment().isHidden());
    assertFalse(main.getMyFragment().isHidden());
    assertTrue(main.getMallFragment().isHidden());
  }

}
