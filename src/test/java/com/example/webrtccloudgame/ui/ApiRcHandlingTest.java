package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.network.ApiClient;
import app.telribex.TelriBexUtils;
import backend.BackendStore;
import backend.StandIns;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rc of a signed request to the back-end stand-in, as the screens handle it. */
@RunWith(RobolectricTestRunner.class)
public class ApiRcHandlingTest {

  /**
   * ButterKnife drops a click while its static debounce flag is shut; a click in an earlier test
   * whose main looper was not idled afterwards leaves it shut, so it is opened again.
   */
  @Before
  public void start() throws Exception {
    Session.clear();
    StandIns.startBackend();
    StandIns.signIn();
  }

  @After
  public void stop() {
    StandIns.stopBackend();
    Session.clear();
  }

  static MyFragment openMyTab(MainActivity main) {
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_3);
    shadowOf(Looper.getMainLooper()).idle();
    return main.getMyFragment();
  }

  @Test
  public void sessionEndedOnTheBackEndLogsOutToSignIn() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    StandIns.waitFor(() -> !GuestManager.guests.isEmpty());
    // The session ends on the back end (signed out there), the app still holds its token.
    TreeMap<String, String> logout = new TreeMap<>();
    logout.put("action", "logout");
    logout.put("username", Session.username);
    logout.put("accesstoken", Session.userToken);
    logout.put("sign", TelriBexUtils.signParams(logout));
    assertEquals(0, ApiClient.getInstance().getApi().logoutAccount(logout).blockingFirst().getRc());
    openMyTab(main);
    StandIns.waitFor(() -> !Session.isLoggedIn());
    assertEquals(main.getString(R.string.session_expired), JobScreens.lastToast());
    Intent next = shadowOf(main).getNextStartedActivity();
    while (next != null && !next.getComponent().getClassName().equals(Login2Activity.class.getName())) {
      next = shadowOf(main).getNextStartedActivity();
    }
    assertEquals("session_expired", next.getStringExtra("analytics_login_source"));
  }

  @Test
  public void rebindWithAWrongCodeShowsTheMappedError() {
    Session.phoneNumber = BackendStore.SEED_PHONE;
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.findViewById(R.id.settings_bind_phone_rl).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    RebindPhongFragment rebind = settings.rebindFragment;
    ((UsernameEdiText) rebind.getView().findViewById(R.id.rebind_old_code_uet)).getEditText().setText("123456");
    ((UsernameEdiText) rebind.getView().findViewById(R.id.rebind_new_phone_uet)).getEditText().setText("13900139000");
    ((UsernameEdiText) rebind.getView().findViewById(R.id.rebind_new_code_et)).getEditText().setText("654321");
    rebind.getView().findViewById(R.id.rebind_sure_mb).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    String wrongCode = settings.getString(R.string.http_error_verify_code_wrong);
    StandIns.waitFor(() -> wrongCode.equals(JobScreens.lastToast()));
  }
}
