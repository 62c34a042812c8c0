package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.JobScreens.clickText;
import static com.example.webrtccloudgame.ui.JobScreens.field;
import static com.example.webrtccloudgame.ui.JobScreens.lastToast;
import static com.example.webrtccloudgame.ui.JobScreens.next;
import static com.example.webrtccloudgame.ui.JobScreens.popup;
import static com.example.webrtccloudgame.ui.JobScreens.row;
import static com.example.webrtccloudgame.ui.JobScreens.texts;
import static com.example.webrtccloudgame.ui.JobScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.telribex.GuestManager;
import app.telribex.TelriBexUtils;
import backend.BackendServer;
import backend.BackendStore;
import backend.StandIns;
import com.example.webrtccloudgame.dialog.SubAccountAddDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;
import com.zalverio.telribex.view.UsernameEdiText;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sub-accounts: add one, change its permission or password, delete it, choose its phones. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountJobsTest {

  private final JobScreens screens = new JobScreens();
  private SubAccountActivity list;

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
    Application app = RuntimeEnvironment.getApplication();
    MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
    StandIns.waitFor(() -> GuestManager.guests.size() == 4);
    ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_3);
    StandIns.waitFor(() -> main.getMyFragment().getView() != null);
    tap(main.getMyFragment().getView().findViewById(R.id.my_sub_account_dtv));
    list = screens.open(SubAccountActivity.class, next(main, SubAccountActivity.class));
    StandIns.waitFor(() -> list.accounts.size() == 1);
  }

  @After
  public void tearDown() {
    screens.closeAll();
    StandIns.stopBackend();
  }

  static Map<String, BackendStore.Account> accounts() {
    return BackendServer.store().accounts;
  }

  /** helper1's page, opened from its row. */
  private SubAccountAuthActivity openHelper() {
    RecyclerView rv = list.findViewById(R.id.margin_rv);
    tap(row(rv, BackendStore.SEED_RAMNAME));
    return screens.open(SubAccountAuthActivity.class, next(list, SubAccountAuthActivity.class));
  }

  /** Row n of helper1's menu (0 permission, 1 password, 2 remove). */
  private void menu(SubAccountAuthActivity page, int n) {
    tap(page.findViewById(R.id.iv_title_function));
    tap(((ViewGroup) popup().getContentView()).getChildAt(n));
  }

  private SubAccountAddDialog addDialog(String name, String pwd, String again) {
    tap(list.findViewById(R.id.tv_title_function));
    SubAccountAddDialog d = (SubAccountAddDialog) ShadowDialog.getLatestDialog();
    ((UsernameEdiText) d.findViewById(R.id.sub_username_uet)).getEditText().setText(name);
    ((PwdEdiText) d.findViewById(R.id.sub_pwd_pet)).getEditText().setText(pwd);
    ((PwdEdiText) d.findViewById(R.id.sub_pwd_ensure_pet)).getEditText().setText(again);
    return d;
  }

  @Test
  public void addASubAccount() {
    assertActionApart(list.findViewById(R.id.tv_title), list.findViewById(R.id.tv_title_function));
    tap(addDialog("helper2", "secret12", "secret12").findViewById(R.id.sub_add_mb));
    StandIns.waitFor(() -> list.accounts.size() == 2);
    // the sub-account's sign-in (LoginSubAccountFragment's request) takes the password it was given
    assertEquals(0, ((io.reactivex.rxjava3.core.Observable<com.zalverio.telribex.bean.NetResponse<?>>)
        new app.account.LoginSupplier(new app.account.LoginController(null), "helper2", "secret12", 0).get())
        .blockingFirst().getRc());
    assertTrue(texts(list.findViewById(R.id.margin_rv)).contains("helper2"));
  }

  @Test
  public void addingATakenNameShowsWhy() {
    tap(addDialog(BackendStore.SEED_RAMNAME, "secret12", "secret12").findViewById(R.id.sub_add_mb));
    String why = TelriBexUtils.getHttpErrorMessage(-2);
    StandIns.waitFor(() -> why.equals(lastToast()));
    assertEquals(1, list.accounts.size());
  }

  /** The permission menu, Allow ticked and confirmed; the question that follows is left open. */
  private void chooseAllow(SubAccountAuthActivity page) {
    menu(page, 0);
    Dialog d = ShadowDialog.getLatestDialog();
    ((android.widget.RadioButton) d.findViewById(R.id.rb_allow)).setChecked(true);
    tap(d.findViewById(R.id.sub_add_mb));
  }

  @Test
  public void permissionChangeThatFailsShowsAToast() {
    SubAccountAuthActivity page = openHelper();
    chooseAllow(page);
    // The back end can't be reached when the user confirms.
    BackendServer.stop();
    ShadowToast.reset();
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure));
    StandIns.waitFor(() -> lastToast() != null);
    assertEquals(0, page.controlMode);
  }

  @Test
  public void grantTheGroupPermission() {
    SubAccountAuthActivity page = openHelper();
    chooseAllow(page);
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure));
    StandIns.waitFor(() -> page.controlMode == 1);
    assertEquals("1", ramCtrl(accounts().get(BackendStore.SEED_RAMNAME)));
  }

  @Test
  public void resetItsPassword() {
    SubAccountAuthActivity page = openHelper();
    menu(page, 1);
    Dialog d = ShadowDialog.getLatestDialog();
    ((android.widget.EditText) d.findViewById(R.id.textField)).setText("newpass12");
    tap(d.findViewById(R.id.submit_sure));
    String want = BackendStore.md5("newpass12" + BackendStore.RAM_PASSWORD_SALT);
    StandIns.waitFor(() -> want.equals(passwordHash(accounts().get(BackendStore.SEED_RAMNAME))));
  }

  @Test
  public void removeASubAccount() {
    SubAccountAuthActivity page = openHelper();
    menu(page, 2);
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure));
    StandIns.waitFor(page::isFinishing);
    assertFalse(accounts().containsKey(BackendStore.SEED_RAMNAME));
  }

  @Test
  public void authorisePhones() {
    SubAccountAuthActivity page = openHelper();
    TextView save = page.findViewById(R.id.tv_save);
    assertActionApart(page.findViewById(R.id.tv_title), page.findViewById(R.id.iv_title_function));
    assertActionApart(page.findViewById(R.id.tv_title), save);
    assertFalse(save.isEnabled());
    RecyclerView rv = page.findViewById(R.id.device_group_rv);
    clickText(rv, "(3)");
    clickText(rv, "Phone 2");
    assertTrue(save.isEnabled());
    tap(save);
    StandIns.waitFor(() -> page.getString(R.string.auth_success).equals(lastToast()));
    assertEquals(List.of("g0001a7c3e21", "g0002b81f4d9"), authorized(accounts().get(BackendStore.SEED_RAMNAME)));
  }

  /** The add dialog's checks: each bad entry gets its tip and sends nothing. */
  @Test
  public void addDialogRefusesBadInput() {
    String[][] bad = {
        {"", "secret12", "secret12", "account_empty_tips"},
        {"ab", "secret12", "secret12", "sub_account_name_error_tips"},
        {"ab_cd", "secret12", "secret12", "sub_account_name_error_tips"},
        {"helper3", "", "", "pwd_empty_tips"},
        {"helper3", "12345", "12345", "error_tips_pwd"},
        {"helper3", "secret12", "", "pwd_empty_tips"},
        {"helper3", "secret12", "secret13", "error_tips_pwd_different"},
    };
    for (String[] b : bad) {
      SubAccountAddDialog d = addDialog(b[0], b[1], b[2]);
      tap(d.findViewById(R.id.sub_add_mb));
      int id = list.getResources().getIdentifier(b[3], "string", list.getPackageName());
      assertEquals(String.join("/", b), list.getString(id), lastToast());
      assertTrue(d.isShowing());
      d.dismiss();
    }
    StandIns.waitFor(() -> true);
    assertEquals(2, accounts().size());
  }

  /** The title bar's action stands apart from the title, in the bar's end half. */
  static void assertActionApart(View title, View action) {
    Rect t = new Rect();
    Rect a = new Rect();
    assertTrue(title.getGlobalVisibleRect(t) && action.getGlobalVisibleRect(a));
    assertTrue("title " + t + " runs into " + a, t.right < a.left && a.left > title.getRootView().getWidth() / 2);
  }

  static String passwordHash(BackendStore.Account a) {
    return (String) field(a, "passwordHash");
  }

  static String ramCtrl(BackendStore.Account a) {
    return (String) field(a, "ramCtrl");
  }

  @SuppressWarnings("unchecked")
  static List<String> authorized(BackendStore.Account a) {
    return (List<String>) field(a, "authorized");
  }
}
