package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.telribex.Session;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  /** Turns System.exit into an exception the test can see. */
  static final class ExitTrap extends SecurityManager {
    static final class Exit extends RuntimeException {
      final int status;
      Exit(int status) { this.status = status; }
    }
    @Override public void checkExit(int status) { throw new Exit(status); }
    @Override public void checkPermission(java.security.Permission perm) { }
  }

  @After
  public void clearSession() {
    Session.userToken = null;
    Session.accessToken = null;
  }

  private static ActivityController<SplashActivity> launch() {
    return Robolectric.buildActivity(SplashActivity.class).setup();
  }

  private static Intent nextActivityAfterCountdown(SplashActivity splash) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    return shadowOf(splash).getNextStartedActivity();
  }

  @Test
  public void refusingConsentEndsTheAppAndStoresNothing() {
    SplashActivity splash = launch().get();
    assertEquals(View.VISIBLE, splash.findViewById(com.zalverio.telribex.R.id.user_agreement).getVisibility());
    SecurityManager before = System.getSecurityManager();
    System.setSecurityManager(new ExitTrap());
    int status = -1;
    try {
      splash.findViewById(com.zalverio.telribex.R.id.btn_refuse).performClick();
    } catch (ExitTrap.Exit exit) {
      status = exit.status;
    } finally {
      System.setSecurityManager(before);
      // lets ButterKnife's click debounce (a static flag) re-enable, as the next frame would
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(0, status);
    assertNull(splash.getSharedPreferences("cp_config", Context.MODE_PRIVATE).getString("user_agree", null));
  }

  @Test
  public void agreeingWithoutSessionLeadsToLogin() {
    SplashActivity splash = launch().get();
    splash.findViewById(com.zalverio.telribex.R.id.btn_agree).performClick();
    assertEquals("1", splash.getSharedPreferences("cp_config", Context.MODE_PRIVATE).getString("user_agree", null));
    Intent next = nextActivityAfterCountdown(splash);
    assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }
}
