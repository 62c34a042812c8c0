package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.telribex.Session;
import backend.BackendServer;
import backend.BackendStore;
import backend.StandIns;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * MyFragment, SettingActivity (password, phone, WeChat/QQ, account deletion) and
 * PhoneSettingActivity, started as the app starts them, against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

  @Before
  public void start() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
  }

  @After
  public void stop() {
    StandIns.stopBackend();
    Session.clear();
  }

  static void click(View root, int id) {
    root.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  static void type(View root, int id, String text) {
    ((UsernameEdiText) root.findViewById(id)).getEditText().setText(text);
  }

  static SettingActivity openSettings() {
    return Robolectric.buildActivity(SettingActivity.class).setup().get();
  }

  @Test
  public void myTabShowsTheUserAndLogoutReturnsToLogin() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_3);
    shadowOf(Looper.getMainLooper()).idle();
    View my = main.getMyFragment().getView();
    TextView name = my.findViewById(R.id.nav_head_name);
    StandIns.waitFor(() -> "Test user".equals(name.getText().toString()));
    assertEquals("138 **** **00", ((TextView) my.findViewById(R.id.nav_head_id)).getText().toString());

    click(my, R.id.nav_head_account_settings_iv);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    click(settings.getWindow().getDecorView(), R.id.settings_account_logout_tv);
    // the dialog reads top to bottom: its title, its question, then its buttons
    View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    JobScreens.frames(ask);
    int title = top(JobScreens.findText(ask, "Notice"));
    int question = top(JobScreens.findText(ask, "Sign out of this account?"));
    assertTrue(title < question && question < top(JobScreens.findText(ask, "Cancel")));
    click(ask, R.id.sub_sure);

    assertFalse(Session.isLoggedIn());
    Intent login = shadowOf(main).getNextStartedActivity();
    assertEquals(Login2Activity.class.getName(), login.getComponent().getClassName());
    assertEquals("user_logout", login.getStringExtra("analytics_login_source"));
    assertTrue(main.isFinishing());
  }

  /** Settings opened with the session a login leaves (it carries the phone number). */
  static SettingActivity settingsAfterLogin() {
    Session.phoneNumber = BackendStore.SEED_PHONE;
    return Robolectric.buildActivity(SettingActivity.class).setup().get();
  }

  static String waitForCode(String phone) {
    StandIns.waitFor(() -> BackendServer.lastSmsCode(phone) != null);
    return BackendServer.lastSmsCode(phone);
  }

  /** A "get code" button as the user sees it: laid out, showing its word; then tapped. */
  static void getCode(View page, int id) {
    TextView button = page.findViewById(id);
    assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
    assertEquals("Get code", button.getText().toString());
    click(page, id);
  }

  @Test
  public void changedPasswordIsTheOneTheBackEndAccepts() {
    SettingActivity settings = settingsAfterLogin();
    click(settings.findViewById(android.R.id.content), R.id.settings_reset_pwd_rl);
    View page = settings.resetFragment.getView();
    getCode(page, R.id.rebind_send_old_btn);
    String code = waitForCode(BackendStore.SEED_PHONE);
    type(page, R.id.rebind_old_code_uet, code);
    type(page, R.id.rebind_new_phone_uet, "newpass99");
    click(page, R.id.rebind_sure_mb);
    StandIns.waitFor(() -> "Password reset".equals(JobScreens.lastToast()));
    assertEquals(View.VISIBLE, settings.findViewById(R.id.success_tips).getVisibility());
    assertTrue(seen(JobScreens.findText(settings.findViewById(R.id.success_tips), "Password reset")));
    // 3 s later the tip and the page close, and Settings answers taps again
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    assertEquals(View.GONE, settings.findViewById(R.id.success_tips).getVisibility());
    assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());
    click(settings.findViewById(android.R.id.content), R.id.settings_bind_phone_rl);
    assertTrue(settings.rebindFragment.isVisible());

    app.account.LoginController login = new app.account.LoginController(null);
    assertEquals(-4, loginRc(login, BackendStore.SEED_PASSWORD));
    assertEquals(0, loginRc(login, "newpass99"));
  }

  @SuppressWarnings("unchecked")
  static int loginRc(app.account.LoginController login, String password) {
    return ((io.reactivex.rxjava3.core.Observable<com.zalverio.telribex.bean.NetResponse<?>>)
        new app.account.LoginSupplier(login, BackendStore.SEED_PHONE, password, 1).get()).blockingFirst().getRc();
  }

  @Test
  public void rebindMovesTheAccountToTheNewNumber() {
    SettingActivity settings = settingsAfterLogin();
    click(settings.findViewById(android.R.id.content), R.id.settings_bind_phone_rl);
    View page = settings.rebindFragment.getView();
    getCode(page, R.id.rebind_send_old_btn);
    String oldCode = waitForCode(BackendStore.SEED_PHONE);
    type(page, R.id.rebind_new_phone_uet, "13900139000");
    getCode(page, R.id.rebind_send_new_btn);
    String newCode = waitForCode("13900139000");
    type(page, R.id.rebind_old_code_uet, oldCode);
    type(page, R.id.rebind_new_code_et, newCode);
    click(page, R.id.rebind_sure_mb);
    TextView phone = settings.findViewById(R.id.settings_phone_tv);
    StandIns.waitFor(() -> "139 **** **00".equals(phone.getText().toString()));
    assertEquals("13900139000", Session.phoneNumber);
    assertEquals("Phone number changed", JobScreens.lastToast());
    assertNotNull(BackendServer.store().byPhone("13900139000"));
  }

  /** Where v's top lies on the screen. */
  static int top(View v) {
    int[] at = new int[2];
    v.getLocationOnScreen(at);
    return at[1];
  }

  /** Whether a user sees v: the window as drawn changes where v lies when v is taken out. */
  static boolean seen(View v) {
    Rect r = new Rect();
    if (v == null || !v.isShown() || !v.getGlobalVisibleRect(r) || r.isEmpty()) {
      return false;
    }
    View root = v.getRootView();
    Bitmap with = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Bitmap without = with.copy(Bitmap.Config.ARGB_8888, true);
    root.draw(new Canvas(with));
    v.setVisibility(View.INVISIBLE);
    root.draw(new Canvas(without));
    v.setVisibility(View.VISIBLE);
    for (int x = r.left; x < r.right; x++) {
      for (int y = r.top; y < r.bottom; y++) {
        if (with.getPixel(x, y) != without.getPixel(x, y)) {
          return true;
        }
      }
    }
    return false;
  }

  /** Account settings shows its list, each value in its row, or the open form over it, never both. */
  @Test
  public void changePasswordFormHidesTheListUntilItCloses() {
    SettingActivity settings = settingsAfterLogin();
    View root = settings.getWindow().getDecorView();
    JobScreens.frames(root);
    assertEquals(JobScreens.holder(JobScreens.findText(root, "Change phone number")), JobScreens.holder(JobScreens.findText(root, "138 **** **00")));
    assertTrue(JobScreens.texts(JobScreens.holder(JobScreens.findText(root, "QQ"))).contains(settings.getString(R.string.unbind)));
    assertTrue(JobScreens.texts(JobScreens.holder(JobScreens.findText(root, "WeChat"))).contains(settings.getString(R.string.unbind)));
    String[] list = {"Change phone number", "138 **** **00", "Change password", "QQ", "WeChat", "Sign out", "Delete account"};

    JobScreens.touchText(root, "Change password");
    View form = settings.resetFragment.getView();
    assertTrue(seen(JobScreens.findText(form, "Get code")));
    assertTrue(seen(JobScreens.findText(form, "OK")));
    for (String row : list) {
      assertFalse(row + " shows under the form", seen(JobScreens.findText(root, row)));
    }

    JobScreens.touchText(form, "Back");
    assertFalse(settings.resetFragment.isAdded());
    for (String row : list) {
      assertTrue(row + " is hidden", seen(JobScreens.findText(root, row)));
    }
  }

  @Test
  public void weChatAndQqAreNotInstalledAndDeletingTheAccountLogsOut() {
    SettingActivity settings = settingsAfterLogin();
    View root = settings.findViewById(android.R.id.content);
    click(root, R.id.ll_qq);
    assertEquals("QQ is not installed", JobScreens.lastToast());
    click(root, R.id.ll_wx);
    assertEquals("WeChat is not installed", JobScreens.lastToast());

    // An account with phones cannot be deleted; this one has returned them all.
    BackendStore store = BackendServer.store();
    synchronized (store) {
      store.guests.clear();
    }
    click(root, R.id.ll_delete_account);
    click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.sub_sure);
    Dialog sms = ShadowDialog.getLatestDialog();
    View dialog = sms.getWindow().getDecorView();
    click(dialog, R.id.setting_bind_send_btn);
    type(dialog, R.id.setting_bind_code_uet, waitForCode(BackendStore.SEED_PHONE));
    click(dialog, R.id.setting_bind_sure_mb);
    StandIns.waitFor(() -> !Session.isLoggedIn());
    assertEquals("Account deleted", JobScreens.lastToast());
    assertFalse(sms.isShowing());
    synchronized (store) {
      assertFalse(store.accounts.containsKey(BackendStore.SEED_USERNAME));
    }
  }

  @Test
  public void inputChecksStopBadCodesPasswordsAndNumbers() {
    SettingActivity settings = settingsAfterLogin();
    click(settings.findViewById(android.R.id.content), R.id.settings_reset_pwd_rl);
    View page = settings.resetFragment.getView();
    type(page, R.id.rebind_old_code_uet, "12345");
    click(page, R.id.rebind_sure_mb);
    assertEquals("Wrong code", JobScreens.lastToast());
    type(page, R.id.rebind_old_code_uet, "123456");
    type(page, R.id.rebind_new_phone_uet, "   ");
    click(page, R.id.rebind_sure_mb);
    assertEquals("Password must be 6 to 16 letters or digits", JobScreens.lastToast());
    // A well-formed code the back end never sent is refused there.
    click(page, R.id.rebind_send_old_btn);
    String code = waitForCode(BackendStore.SEED_PHONE);
    type(page, R.id.rebind_old_code_uet, code.equals("000000") ? "111111" : "000000");
    type(page, R.id.rebind_new_phone_uet, "newpass99");
    click(page, R.id.rebind_sure_mb);
    StandIns.waitFor(() -> "Wrong verification code".equals(JobScreens.lastToast()));
    assertEquals(0, loginRc(new app.account.LoginController(null), BackendStore.SEED_PASSWORD));

    settings.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    click(settings.findViewById(android.R.id.content), R.id.settings_bind_phone_rl);
    View rebind = settings.rebindFragment.getView();
    type(rebind, R.id.rebind_new_phone_uet, "1390013");
    click(rebind, R.id.rebind_send_new_btn);
    assertEquals("Please check the phone number", JobScreens.lastToast());
  }

  static android.content.SharedPreferences config() {
    return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("cp_config", 0);
  }

  /** Taps the row of that name, then the choice of those words in the list it drops down. */
  static void pick(View page, String row, String choice) {
    JobScreens.touchText(page, row);
    JobScreens.touchText(JobScreens.popup().getContentView(), choice);
  }

  @Test
  public void phoneSettingsSaveWhatTheStreamReads() {
    PhoneSettingActivity phone = Robolectric.buildActivity(PhoneSettingActivity.class).setup().get();
    View page = phone.getWindow().getDecorView();
    boolean audio = app.web.WebUrlHelper.audioSupport;
    JobScreens.touchText(page, "Audio");
    JobScreens.assertBeside(JobScreens.findText(page, "Audio"), phone.toggleAudio);
    assertEquals(!audio, config().getBoolean("global_audio_support", audio));
    pick(page, "Resolution", phone.getString(R.string.quality_high));
    assertEquals(2, config().getInt("client_quality_mode", -1));
    // The aspect picked by its words shows beside the row's name; the list opens again marking them alone.
    String original = phone.getString(R.string.aspect_normal);
    pick(page, "Aspect ratio", original);
    assertEquals(0, config().getInt("client_aspect_mode", -1));
    JobScreens.assertBeside(JobScreens.findText(page, "Aspect ratio"), phone.tvResize);
    JobScreens.touchText(page, "Aspect ratio");
    View list = JobScreens.popup().getContentView();
    java.util.List<View> marks = JobScreens.shownImages(list);
    assertEquals(1, marks.size());
    JobScreens.assertBeside(JobScreens.findText(list, original), marks.get(0));
    JobScreens.popup().dismiss();
    pick(page, "Sync mode", phone.getString(R.string.sync_mode_1));
    assertEquals(1, config().getInt("sync_mode", -1));
    pick(page, "Appearance", phone.getString(R.string.ui_mode_dark));
    assertEquals(2, config().getInt("ui_show_mode", -1));
    assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES,
        androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());

    // Opened again, the screen shows what was saved.
    PhoneSettingActivity again = Robolectric.buildActivity(PhoneSettingActivity.class).setup().get();
    assertEquals(phone.getString(R.string.quality_high), again.tvResolution.getText().toString());
    assertEquals(original, again.tvResize.getText().toString());
    assertEquals(phone.getString(R.string.sync_mode_1), again.tvSyncMode.getText().toString());
    assertEquals(phone.getString(R.string.ui_mode_dark), again.tvUiMode.getText().toString());
    assertEquals(!audio, again.toggleAudio.checked);
  }
}
