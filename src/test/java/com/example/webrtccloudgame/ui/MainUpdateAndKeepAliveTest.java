package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import app.callback.AdDialog;
import app.dialog.UpdateProgressDialog;
import app.telribex.GuestManager;
import app.telribex.Session;
import backend.BackendServer;
import backend.BackendStore;
import backend.StandIns;
import com.zalverio.telribex.R;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's start-up requests (update, notice, show event) and the heartbeat's logout. */
@RunWith(RobolectricTestRunner.class)
public class MainUpdateAndKeepAliveTest {

  @Before
  public void start() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
    GuestManager.contact = null;
  }

  @After
  public void stop() {
    RxJavaPlugins.reset();
    StandIns.stopBackend();
    Session.clear();
  }

  static <T extends Dialog> T shown(Class<T> type) {
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (type.isInstance(dialog) && dialog.isShowing()) {
        return type.cast(dialog);
      }
    }
    return null;
  }

  @Test
  public void startUpChecksReachTheBackEndAndTheUpdateDownloads() throws Exception {
    BackendStore store = BackendServer.store();
    String apk = "release 2.0 of the app";
    synchronized (store) {
      store.latestVersion = "2.0";
      store.updateInfo = "Faster streams";
      store.updateApk = apk;
      store.updateUrl = BackendServer.baseUrl() + "download/update.apk";
      store.updateMd5 = BackendStore.md5(apk);
      store.ads.get("popup").add(Map.of("id", "9", "title", "Sale", "imageUrl", BackendServer.baseUrl() + "ad.png",
          "directedUrl", "", "description", "Sale"));
    }
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    StandIns.waitFor(() -> shown(UpdateProgressDialog.class) != null && shown(AdDialog.class) != null);
    StandIns.waitFor(() -> GuestManager.contact != null);
    assertEquals("support@localhost", GuestManager.contact.getEmail());
    UpdateProgressDialog update = shown(UpdateProgressDialog.class);
    assertEquals("Faster streams", update.contentTv.getText().toString());

    // The pop-up ad: a tap on its words ticks "Don't show again".
    AdDialog ad = shown(AdDialog.class);
    JobScreens.touchText(ad.getWindow().getDecorView(), "Don't show again");
    assertTrue(ad.rememberCheckBox.isChecked());
    // The bar shows only once the download runs.
    assertFalse(update.progressBar.isShown());
    update.findViewById(R.id.update_sure_tv).performClick();
    assertTrue(update.progressBar.isShown());
    StandIns.waitFor(() -> !update.isShowing());
    File saved = new File(update.filePath);
    assertEquals(apk, new String(Files.readAllBytes(saved.toPath())));
    Intent install = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
  }

  /** The main page opened, its heartbeat on the test clock (the application starts it 5 s after start). */
  static MainActivity openWithHeartbeatOn(TestScheduler clock) {
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    return main;
  }

  @Test
  public void heartbeatOnAnEndedSessionLogsOut() {
    TestScheduler clock = new TestScheduler();
    MainActivity main = openWithHeartbeatOn(clock);

    clock.advanceTimeBy(599, TimeUnit.SECONDS);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(BackendServer.requests.contains("POST v5/userinfo.php heartbeat"));
    StandIns.endSession();
    clock.advanceTimeBy(1, TimeUnit.SECONDS);
    // The tick reaches the main thread at once, before any other answer can sign out first.
    shadowOf(Looper.getMainLooper()).idle();
    StandIns.waitFor(() -> BackendServer.requests.contains("POST v5/userinfo.php heartbeat"));
    StandIns.waitFor(() -> !Session.isLoggedIn());

    assertEquals("Session expired, please sign in again", JobScreens.lastToast());
    Intent login = shadowOf(main).getNextStartedActivity();
    while (login != null && !Login2Activity.class.getName().equals(login.getComponent().getClassName())) {
      login = shadowOf(main).getNextStartedActivity();
    }
    assertEquals("session_expired", login.getStringExtra("analytics_login_source"));
  }

  @Test
  public void heartbeatAfterASignInElsewhereSaysSo() {
    TestScheduler clock = new TestScheduler();
    openWithHeartbeatOn(clock);
    BackendStore store = BackendServer.store();
    synchronized (store) {
      store.startSession(store.accounts.get(BackendStore.SEED_USERNAME));
    }
    clock.advanceTimeBy(600, TimeUnit.SECONDS);
    StandIns.waitFor(() -> !Session.isLoggedIn());
    assertEquals("Signed in elsewhere; this session has ended", JobScreens.lastToast());
  }
}
