package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.telribex.GuestManager;
import app.telribex.Session;
import backend.StandIns;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import java.nio.charset.StandardCharsets;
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

  /** Opens the script dialog as the multi-select bar does: control sheet, then "script". */
  static ScriptExecDialog openScripts(MainActivity main, int count) {
    JobScreens.tap(main.findViewById(R.id.device_control));
    JobScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_script));
    ScriptExecDialog dialog = main.getHomeFragment().scriptExecDialog;
    StandIns.waitFor(() -> dialog.scripts.size() == count);
    return dialog;
  }

  static View row(ScriptExecDialog dialog, String name) {
    RecyclerView list = dialog.scriptListView;
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    for (int i = 0; i < list.getChildCount(); i++) {
      View child = list.getChildAt(i);
      if (name.equals(((TextView) child.findViewById(R.id.script_name)).getText().toString())) {
        return child;
      }
    }
    throw new AssertionError("no row " + name);
  }

  static boolean sent(String prefix) {
    return PhoneServer.commands().stream().anyMatch(c -> c.startsWith(prefix));
  }

  @Test
  public void scriptDialogListsRunsStopsAndDeletesScripts() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    String port = String.valueOf(PhoneServer.port());
    StandIns.waitFor(() -> GuestManager.ungroupedGuest != null && port.equals(GuestManager.ungroupedGuest.getPort())
        && !HomeFragment.devices.isEmpty());
    // The scripts lie on the account's cloud disk (the group "-1" phone).
    storage = GuestManager.ungroupedGuest.getGuestuuid();
    PhoneServer.putScript(storage, "daily.js", "tap 10 10".getBytes(StandardCharsets.UTF_8));
    PhoneServer.putScript(storage, "old.js", "tap 20 20".getBytes(StandardCharsets.UTF_8));
    // The phone picked in multi-select mode.
    for (GuestListBean phone : HomeFragment.devices) {
      phone.setSelected("g0001a7c3e21".equals(phone.getGuestuuid()));
    }

    ScriptExecDialog dialog = openScripts(main, 2);
    JobScreens.tap(row(dialog, "daily.js").findViewById(R.id.script_play));
    StandIns.waitFor(() -> sent("run_script daily.js --speed=1.0 --loop_type=0 --loop_value=1"));
    assertFalse(dialog.isShowing());

    openScripts(main, 2);
    JobScreens.tap(dialog.findViewById(R.id.script_record));
    StandIns.waitFor(() -> sent("stop_script"));
    assertTrue(PhoneServer.pipes().stream().anyMatch(p -> p.equals("2 g0001a7c")));

    openScripts(main, 2);
    JobScreens.tap(dialog.findViewById(R.id.ll_modify));
    JobScreens.tap(row(dialog, "old.js").findViewById(R.id.script_delete));
    JobScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure));
    StandIns.waitFor(() -> dialog.scripts.size() == 1);
    assertEquals("daily.js", dialog.scripts.get(0).getFileName());
    assertEquals(java.util.Set.of("daily.js"), PhoneServer.scripts(storage).keySet());
  }
}
