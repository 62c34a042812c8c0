package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.telribex.Session;
import app.telribex.TelriBexUtils;
import backend.BackendServer;
import backend.StandIns;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import webtrc.ss.CryptFactory;

/** The sign-in jobs of Login2Activity, started as the splash starts it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Login2SignInTest {

  private static final String PHONE = "13800138000";
  private Login2Activity login;

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    Login2Activity.agreementChecked = false;
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    splash.findViewById(R.id.btn_agree).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Intent next = shadowOf(splash).getNextStartedActivity();
    login = Robolectric.buildActivity(Login2Activity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @After
  public void tearDown() {
    StandIns.stopBackend();
    Login2Activity.agreementChecked = false;
    CryptFactory.AES_PWD = null;
  }

  private View page(String tag) {
    shadowOf(Looper.getMainLooper()).idle();
    return login.getSupportFragmentManager().findFragmentByTag(tag).getView();
  }

  private static void waitForToast(String text) {
    StandIns.waitFor(() -> text.equals(JobScreens.lastToast()));
  }

  /** A tap as the user makes it: only on an enabled view. */
  private static void click(View root, int id) {
    View view = root.findViewById(id);
    assertTrue("enabled", view.isEnabled());
    view.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Typing as the keyboard does: into the focused field's input connection, over what it held. */
  private static void type(View root, int id, String text) {
    View view = root.findViewById(id);
    if (view instanceof PwdEdiText) {
      ((PwdEdiText) view).setText(text);
    } else {
      assertTrue("focusable", view.requestFocus());
      InputConnection input = view.onCreateInputConnection(new EditorInfo());
      assertNotNull("a text field", input);
      input.performContextMenuAction(android.R.id.selectAll);
      input.commitText(text, 1);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void enterCode(String phone) {
    ViewGroup icv = page("verify").findViewById(R.id.icv);
    ((EditText) icv.getChildAt(0)).setText(BackendServer.lastSmsCode(phone));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String waitForMain() {
    Intent[] next = new Intent[1];
    StandIns.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
    return next[0].getComponent().getClassName();
  }

  private View passwordPage() {
    click(page("login"), R.id.login_account_login_tv);
    return page("password");
  }

  @Test
  public void passwordLoginStoresSessionAndOpensMainWrongPasswordShowsServerError() {
    View pwd = passwordPage();
    assertNotNull(JobScreens.findText(pwd.findViewById(R.id.user_open_delegate), "Show"));
    click(pwd, R.id.login_user_tips_uav);
    type(pwd, R.id.login_account_et, PHONE);
    type(pwd, R.id.login_pwd_et, "wrong-pass");
    click(pwd, R.id.login_btn);
    waitForToast(TelriBexUtils.getHttpErrorMessage(-4));
    assertNull(Session.userToken);

    type(pwd, R.id.login_pwd_et, "test1234");
    // the user waits out the two-second guard against repeated taps
    ((LoginPwdFragment) login.getSupportFragmentManager().findFragmentByTag("password")).lastLoginClickTime = 0;
    click(pwd, R.id.login_btn);
    assertEquals(MainActivity.class.getName(), waitForMain());
    assertEquals("u10001", Session.username);
    assertNotNull(Session.accessToken);
    assertEquals(Session.accessToken, CryptFactory.AES_PWD);
    assertEquals("u10001", TelriBexUtils.getDecryptedString(login, "username"));
    assertEquals(Session.userToken, TelriBexUtils.getDecryptedString(login, "token"));
    assertEquals(Session.accessToken, TelriBexUtils.getDecryptedString(login, "accesstoken"));
    assertEquals(PHONE, TelriBexUtils.getDecryptedString(login, "hisusername0"));
  }

  @Test
  public void failedPasswordIsNotKeptWhenTheCodeSignInFollows() {
    click(page("login"), R.id.login_user_tips_uav);
    View pwd = passwordPage();
    type(pwd, R.id.login_account_et, PHONE);
    type(pwd, R.id.login_pwd_et, "wrong-pass");
    click(pwd, R.id.login_btn);
    waitForToast(TelriBexUtils.getHttpErrorMessage(-4));

    click(login.getWindow().getDecorView(), R.id.iv_back);
    View first = page("login");
    type(first, R.id.login_phone_number_et, PHONE);
    click(first, R.id.login_btn);
    StandIns.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("verify") != null);
    enterCode(PHONE);
    assertEquals(MainActivity.class.getName(), waitForMain());
    assertNull(TelriBexUtils.getDecryptedString(login, "hisusersec0"));
  }

  @Test
  public void smsCodeLoginSignsInANewNumber() {
    String phone = "13900139000";
    View first = page("login");
    click(first, R.id.login_user_tips_uav);
    type(first, R.id.login_phone_number_et, phone);
    click(first, R.id.login_btn);
    StandIns.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("verify") != null);
    assertEquals(TelriBexUtils.maskPhone(phone),
        ((TextView) page("verify").findViewById(R.id.login_sms_tips_tv)).getText().toString());
    TextView resend = page("verify").findViewById(R.id.login_sms_resend_tv);
    StandIns.waitFor(() -> resend.getText().toString().startsWith(login.getString(R.string.login_ems_resend) + "(5"));
    assertFalse(resend.isClickable());
    enterCode(phone);
    assertEquals(MainActivity.class.getName(), waitForMain());
    assertNotNull(BackendServer.store().byPhone(phone));
    assertNotNull(Session.userToken);
    assertEquals(phone, Session.phoneNumber);
    // the first sign-in of a number is marked, so the device fields go with it only once
    assertTrue(login.getSharedPreferences("cp_config", 0).getBoolean(phone, false));
  }

  @Test
  public void subAccountLoginSignsInTheRamUser() {
    click(page("login"), R.id.login_by_more);
    Dialog sheet = ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.ll_child_login).performClick();
    View sub = page("sublogin");
    click(sub, R.id.login_user_tips_uav);
    type(sub, R.id.login_account_et, "helper1");
    type(sub, R.id.login_pwd_et, "helper1234");
    click(sub, R.id.login_btn);
    assertEquals(MainActivity.class.getName(), waitForMain());
    assertEquals(1, Session.isRam);
    assertNotNull(Session.userToken);
  }

  @Test
  public void forgotPasswordResetsAndTheNewPasswordSignsIn() {
    click(passwordPage(), R.id.login_forget);
    View forget = page("forgetpwd");
    type(forget, R.id.login_account_et, PHONE);
    JobScreens.touchText(forget, "Get code");
    StandIns.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("verify") != null);
    enterCode(PHONE);
    StandIns.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("resetPwd") != null);
    View reset = page("resetPwd");
    type(reset, R.id.input_text1, "newpass99");
    type(reset, R.id.input_text2, "newpass99");
    JobScreens.touchText(reset, "Reset password");
    waitForToast(login.getString(R.string.login_pwd_reset_success));

    View pwd = page("password");
    click(pwd, R.id.login_user_tips_uav);
    type(pwd, R.id.login_account_et, PHONE);
    type(pwd, R.id.login_pwd_et, "newpass99");
    click(pwd, R.id.login_btn);
    assertEquals(MainActivity.class.getName(), waitForMain());
    assertEquals("u10001", Session.username);
  }

  @Test
  public void weChatQqAndGoogleEndAtTheirSdkAnswers() {
    View first = page("login");
    click(first, R.id.login_user_tips_uav);
    click(first, R.id.login_third_wx);
    assertEquals(login.getString(R.string.info_wx_install_str), JobScreens.lastToast());

    click(first, R.id.login_third_qq);
    assertEquals(login.getString(R.string.info_qq_install_str), JobScreens.lastToast());
    PackageInfo qq = new PackageInfo();
    qq.packageName = "com.tencent.mobileqq";
    shadowOf(login.getPackageManager()).installPackage(qq);
    ShadowToast.reset();
    click(first, R.id.login_third_qq);
    assertNull(JobScreens.lastToast());
    assertNotNull(login.tencentHelper.listener);
    while (shadowOf(login).getNextStartedActivity() != null) {
      // the permission request the QQ path makes
    }

    click(first, R.id.login_third_google);
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(login.pendingTask);
    assertNull(JobScreens.lastToast());
    assertNull(shadowOf(login).getNextStartedActivity());
    assertFalse(login.isFinishing());
    assertNull(Session.userToken);
  }

  @Test
  public void inputChecksRefuseEmptyOrBadPhoneShortPasswordAndUncheckedAgreement() {
    View first = page("login");
    assertFalse(first.findViewById(R.id.login_btn).isEnabled());
    type(first, R.id.login_phone_number_et, "1380013");
    click(first, R.id.login_btn);
    Dialog agreement = ShadowDialog.getLatestDialog();
    assertTrue(agreement instanceof LoginAgreementDialog);
    click(agreement.findViewById(android.R.id.content), R.id.submit_sure);
    assertEquals(login.getString(R.string.error_tips_phone_format), JobScreens.lastToast());
    assertNull(login.getSupportFragmentManager().findFragmentByTag("verify"));

    View pwd = passwordPage();
    type(pwd, R.id.login_account_et, PHONE);
    assertFalse(pwd.findViewById(R.id.login_btn).isEnabled());
    type(pwd, R.id.login_pwd_et, "12345");
    click(pwd, R.id.login_btn);
    assertEquals(login.getString(R.string.error_tips_pwd), JobScreens.lastToast());
    assertNull(Session.userToken);
  }

  @Test
  public void signedInAccountComesBackFromHistoryOnTheNextSignIn() {
    View pwd = passwordPage();
    click(pwd, R.id.login_user_tips_uav);
    type(pwd, R.id.login_account_et, PHONE);
    type(pwd, R.id.login_pwd_et, "test1234");
    click(pwd, R.id.login_btn);
    waitForMain();

    login = Robolectric.buildActivity(Login2Activity.class, login.getIntent()).setup().get();
    pwd = page("password");
    assertNull(login.getSupportFragmentManager().findFragmentByTag("login"));
    type(pwd, R.id.login_account_et, "138");
    assertEquals("", ((PwdEdiText) pwd.findViewById(R.id.login_pwd_et)).getText().toString());
    RecyclerView history = pwd.findViewById(R.id.login_record_list_rv);
    assertEquals(View.VISIBLE, history.getVisibility());
    history.measure(0, 0);
    history.layout(0, 0, 800, 800);
    TextView row = history.getChildAt(0).findViewById(R.id.item_account_key);
    assertEquals(PHONE, row.getText().toString());
    history.getChildAt(0).performClick();
    assertEquals(View.GONE, history.getVisibility());
    assertEquals("test1234", ((PwdEdiText) pwd.findViewById(R.id.login_pwd_et)).getText().toString());
    click(pwd, R.id.login_user_tips_uav);
    click(pwd, R.id.login_btn);
    assertEquals(MainActivity.class.getName(), waitForMain());
  }

  @Test
  public void serverRefusalsShowTheirMessages() {
    View first = page("login");
    click(first, R.id.login_user_tips_uav);
    type(first, R.id.login_phone_number_et, PHONE);
    click(first, R.id.login_btn);
    StandIns.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("verify") != null);
    ViewGroup icv = page("verify").findViewById(R.id.icv);
    String wrong = BackendServer.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
    ((EditText) icv.getChildAt(0)).setText(wrong);
    waitForToast(TelriBexUtils.getHttpErrorMessage(-8));
    assertNull(Session.userToken);

    click(login.getWindow().getDecorView(), R.id.iv_back);
    click(passwordPage(), R.id.login_forget);
    View forget = page("forgetpwd");
    type(forget, R.id.login_account_et, "13700137000");
    click(forget, R.id.xy_login_btn);
    waitForToast(TelriBexUtils.getHttpErrorMessage(-34));
    assertNull(BackendServer.lastSmsCode("13700137000"));
  }
}
