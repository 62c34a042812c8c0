package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import app.telribex.GuestManager;
import app.telribex.Session;
import backend.StandIns;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.zalverio.telribex.R;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import phone.PhoneServer;

/** The home page's script dialog (event 33) against the phone stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeScriptsTest {
  String storage;

  @Before
  public void start() throws Exception {
    // No list refresh polls (they would replace the selected phones) and no phones of earlier tests.
    RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
    HomeFragment.devices.clear();
    Session.clear();
    System.setProperty("backend.phonePort", String.valueOf(PhoneServer.start(0)));
    StandIns.startBackend();
    StandIns.signIn();
  }

  @After
  public void stop() {
    HomeFragment.devices.clear();
    StandIns.stopBackend();
    PhoneServer.stop();
    System.clearProperty("backend.phonePort");
    RxJavaPlugins.reset();
    Session.clear();
  }

  /** Opens the script dialog as the multi-select bar does: control sheet, then "script"; it opens on its list page. */
  static ScriptExecDialog openScripts(MainActivity main, int count) {
    JobScreens.touch(main.findViewById(R.id.device_control));
    JobScreens.touch(ShadowDialog.getLatestDialog().findViewById(R.id.ll_script));
    ScriptExecDialog dialog = main.getHomeFragment().scriptExecDialog;
    StandIns.waitFor(() -> dialog.scripts.size() == count);
    JobScreens.frames(dialog.getWindow().getDecorView());
    assertTrue(dialog.findViewById(R.id.tv_title_list).isShown() && dialog.findViewById(R.id.ll_modify).isShown()
        && dialog.findViewById(R.id.script_record).isShown());
    assertShown(dialog, false);
    // The sheet hides the page beneath it.
    JobScreens.assertOpaque((View) dialog.listLayout.getParent());
    return dialog;
  }

  /** The row of that script, as the list shows it. */
  static View row(ScriptExecDialog dialog, String name) {
    View text = JobScreens.findText(dialog.scriptListView, name);
    assertNotNull("no row " + name, text);
    while (text.getParent() != dialog.scriptListView) {
      text = (View) text.getParent();
    }
    return text;
  }

  /** The settings page's own views, whatever the mode. */
  static final int[] SETTINGS_PAGE = {R.id.switch_startup, R.id.rl_loop, R.id.tv_speed, R.id.ll_default, R.id.btn_save,
      R.id.sub_cancel, R.id.iv_back};

  /** Of the dialog's settings views, those on screen are exactly the settings page's (if shown) and these mode fields. */
  static void assertShown(ScriptExecDialog dialog, boolean settingsPage, int... modeFields) {
    java.util.Set<Integer> expected = new java.util.HashSet<>();
    for (int id : settingsPage ? SETTINGS_PAGE : new int[0]) {
      expected.add(id);
    }
    for (int id : modeFields) {
      expected.add(id);
    }
    for (int id : new int[] {R.id.switch_startup, R.id.rl_loop, R.id.counter_et, R.id.interval_et, R.id.hour_et,
        R.id.minute_et, R.id.second_et, R.id.tv_speed, R.id.ll_default, R.id.btn_save, R.id.sub_cancel, R.id.iv_back}) {
      assertEquals(dialog.getContext().getResources().getResourceEntryName(id), expected.contains(id), dialog.findViewById(id).isShown());
    }
  }

  /** Picks phone 1 as the user does: the home bar's "More", "Multi mode", then phone 1's card. */
  static void selectPhone1(MainActivity main) {
    HomeFragment home = main.getHomeFragment();
    HomePhonesTest.enterMultiMode(home);
    JobScreens.touchText(HomePhonesTest.row(home.deviceContainer, 0).itemView, "Phone 1");
  }

  static boolean sent(String prefix) {
    return PhoneServer.commands().stream().anyMatch(c -> c.startsWith(prefix));
  }

  MainActivity openHomeWithScripts() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    String port = String.valueOf(PhoneServer.port());
    StandIns.waitFor(() -> GuestManager.ungroupedGuest != null && port.equals(GuestManager.ungroupedGuest.getPort())
        && !HomeFragment.devices.isEmpty());
    // The scripts lie on the account's cloud disk (the group "-1" phone).
    storage = GuestManager.ungroupedGuest.getGuestuuid();
    PhoneServer.putScript(storage, "daily.js", "tap 10 10".getBytes(StandardCharsets.UTF_8));
    PhoneServer.putScript(storage, "old.js", "tap 20 20".getBytes(StandardCharsets.UTF_8));
    selectPhone1(main);
    return main;
  }

  @Test
  public void scriptDialogListsRunsStopsAndDeletesScripts() {
    MainActivity main = openHomeWithScripts();

    ScriptExecDialog dialog = openScripts(main, 2);
    JobScreens.touch(row(dialog, "daily.js").findViewById(R.id.script_play));
    StandIns.waitFor(() -> sent("run_script daily.js --speed=1.0 --loop_type=0 --loop_value=1"));
    assertFalse(dialog.isShowing());

    openScripts(main, 2);
    JobScreens.touch(dialog.findViewById(R.id.script_record));
    StandIns.waitFor(() -> sent("stop_script"));
    assertTrue(PhoneServer.pipes().stream().anyMatch(p -> p.equals("2 g0001a7c")));

    openScripts(main, 2);
    JobScreens.touch(dialog.findViewById(R.id.ll_modify));
    JobScreens.touch(row(dialog, "old.js").findViewById(R.id.script_delete));
    JobScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure));
    StandIns.waitFor(() -> dialog.scripts.size() == 1);
    assertEquals("daily.js", dialog.scripts.get(0).getFileName());
    assertEquals(java.util.Set.of("daily.js"), PhoneServer.scripts(storage).keySet());
  }

  @Test
  public void scriptSettingsShowOneModeAtATimeAndThePlayUsesThem() {
    MainActivity main = openHomeWithScripts();
    ScriptExecDialog dialog = openScripts(main, 2);

    // In edit mode, a script's settings show their page alone, on the saved (default) mode: loop, with its count.
    JobScreens.touch(dialog.findViewById(R.id.ll_modify));
    JobScreens.touch(row(dialog, "daily.js").findViewById(R.id.script_settings));
    assertFalse(dialog.scriptListView.isShown());
    assertShown(dialog, true, R.id.counter_et);
    JobScreens.touch(dialog.findViewById(R.id.rl_infinite));
    assertShown(dialog, true, R.id.interval_et);
    JobScreens.touch(dialog.findViewById(R.id.rl_loop));
    assertShown(dialog, true, R.id.counter_et);
    JobScreens.touch(dialog.findViewById(R.id.rl_time));
    assertShown(dialog, true, R.id.hour_et, R.id.minute_et, R.id.second_et);
    // Back returns to the list.
    JobScreens.touch(dialog.findViewById(R.id.iv_back));
    assertTrue(dialog.scriptListView.isShown());
    assertShown(dialog, false);

    // Played for 1 min 30 s, saved; the next play sends that time.
    JobScreens.touch(row(dialog, "daily.js").findViewById(R.id.script_settings));
    JobScreens.touch(dialog.findViewById(R.id.rl_time));
    ((EditText) dialog.findViewById(R.id.minute_et)).setText("1");
    ((EditText) dialog.findViewById(R.id.second_et)).setText("30");
    JobScreens.touch(dialog.findViewById(R.id.btn_save));
    assertShown(dialog, false);
    JobScreens.touch(dialog.findViewById(R.id.ll_modify));
    JobScreens.touch(row(dialog, "daily.js").findViewById(R.id.script_play));
    StandIns.waitFor(() -> sent("run_script daily.js --speed=1.0 --loop_type=1 --loop_value=90 --loop_delay=0"));
  }

  @Test
  public void withADecimalCommaLocaleThePlaySendsTheSpeedWithADot() {
    Locale before = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try {
      MainActivity main = openHomeWithScripts();
      ScriptExecDialog dialog = openScripts(main, 2);
      JobScreens.touch(row(dialog, "daily.js").findViewById(R.id.script_play));
      StandIns.waitFor(() -> sent("run_script daily.js"));
      assertTrue(PhoneServer.commands().toString(), sent("run_script daily.js --speed=1.0 --loop_type=0"));
    } finally {
      Locale.setDefault(before);
    }
  }
}
