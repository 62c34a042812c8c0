package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.network.RequestFactory;
import app.stream3.StreamController;
import app.stream3.StreamSession;
import app.telribex.GuestManager;
import app.telribex.Session;
import app.web.WebUrlHelper;
import backend.StandIns;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import phone.PhoneServer;

@RunWith(RobolectricTestRunner.class)
public class ClientStreamTest {
  private static final String UUID = "g0001a7c3e21";
  private ActivityController<ClientActivity> controller;
  private int phonePort;

  @Before
  public void startStandIns() throws Exception {
    phonePort = PhoneServer.start(0);
    System.setProperty("backend.phonePort", String.valueOf(phonePort));
    StandIns.startBackend();
    StandIns.signIn();
  }

  @After
  public void stopStandIns() {
    // Runs ButterKnife's re-enable of clicks, which would otherwise stay off for later test classes.
    shadowOf(Looper.getMainLooper()).idle();
    if (controller != null && !controller.get().isDestroyed()) {
      controller.pause().stop().destroy();
    }
    PhoneServer.stop();
    StandIns.stopBackend();
    WebUrlHelper.imeInput = true;
    System.clearProperty("backend.phonePort");
  }

  /** The phone tapped on the home page, opened with the intent HomeFragment sends; waits for the pipes and the stream. */
  private ClientActivity open() {
    RequestFactory.getInstance();
    GuestManager.syncGuests(RequestFactory.getGuestList(Session.username, Session.userToken).blockingFirst().getData());
    GuestListBean device = null;
    for (GuestListBean guest : GuestManager.guests) {
      if (UUID.equals(guest.getGuestuuid())) {
        device = guest;
      }
    }
    Intent intent = new Intent().putExtra("deviceBean", device).setData(Uri.parse("device://" + UUID));
    controller = Robolectric.buildActivity(ClientActivity.class, intent).setup();
    StandIns.waitFor(() -> PhoneServer.pipes().containsAll(List.of("1 g0001a7c", "6 g0001a7c"))
        && StreamController.INSTANCE.session != null && StreamController.INSTANCE.session.connected.get());
    return controller.get();
  }

  private static void touch(View view, int action, float x, float y) {
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  @Test
  public void connectsAndReceivesFrames() {
    ClientActivity activity = open();
    assertTrue(PhoneServer.pipes().containsAll(List.of("18 g0001a7c", "7 g0001a7c", "265 g0001a7c")));
    assertTrue(PhoneServer.streamLogins().get(0).startsWith("ok "));
    StreamSession session = StreamController.INSTANCE.session;
    // A key frame was put together from its fragments and handed to the decoder.
    StandIns.waitFor(() -> !session.listener.waitingForKey);
    assertEquals(720, session.width);
    assertEquals(View.VISIBLE, activity.fullscreenRenderer.getVisibility());
    assertEquals(View.VISIBLE, activity.operateBottomRl.getVisibility());
  }

  @Test
  public void touchAndKeysReachThePhone() {
    ClientActivity activity = open();
    View surface = activity.fullscreenRenderer;
    float x = surface.getWidth() / 2f;
    float y = surface.getHeight() / 2f;
    touch(surface, MotionEvent.ACTION_DOWN, x, y);
    touch(surface, MotionEvent.ACTION_UP, x, y);
    // The key bar's keys, by their words.
    JobScreens.touchText(activity.operateBottomRl, "Back");
    JobScreens.touchText(activity.operateBottomRl, "Home");
    StandIns.waitFor(() -> PhoneServer.touches().size() >= 2 && PhoneServer.keys().size() >= 4);
    assertEquals(List.of("MULTI2:1:0:0:360:640:0", "MULTI2:1:0:-1:-1:-1:2"), PhoneServer.touches());
    assertEquals(List.of("KBDPR:158:0", "KBDRL:158:0", "KBDPR:172:0", "KBDRL:172:0"), PhoneServer.keys());
  }

  @Test
  public void typedTextAndClipboardReachThePhoneAndBack() {
    ClientActivity activity = open();
    StandIns.waitFor(() -> PhoneServer.commands().contains("settings get secure default_input_method"));
    PhoneServer.pushCommand("showInput");
    StandIns.waitFor(() -> activity.etInput.isFocused());
    activity.etInput.append("hello");
    StandIns.waitFor(() -> PhoneServer.texts().contains("hello"));
    PhoneServer.pushCommand("ping##clipboard=from phone##");
    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    StandIns.waitFor(() -> clipboard.hasPrimaryClip()
        && "from phone".contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText()));
    // Turning typing off hands the phone's keyboard back to its own IME.
    activity.llIme.performClick();
    StandIns.waitFor(() -> PhoneServer.commands().contains(
        "settings put secure default_input_method com.google.android.inputmethod.pinyin/.PinyinIME"));
  }

  @Test
  public void replacingAWordInTheMiddleSendsOnlyTheNewCharacters() {
    ClientActivity activity = open();
    PhoneServer.pushCommand("showInput");
    StandIns.waitFor(() -> activity.etInput.isFocused());
    activity.etInput.append("hello world");
    StandIns.waitFor(() -> PhoneServer.texts().contains("hello world"));
    // The keyboard swaps "hello" for "hellos": the phone gets the added "s", not the rest of the line again.
    activity.etInput.getText().replace(0, 5, "hellos");
    StandIns.waitFor(() -> PhoneServer.texts().size() > 1);
    assertEquals(List.of("hello world", "s"), PhoneServer.texts());
  }

  @Test
  public void pageOpenedWithoutAPhoneJustCloses() {
    ActivityController<ClientActivity> bare = Robolectric.buildActivity(ClientActivity.class, new Intent()).create();
    assertTrue(bare.get().isFinishing());
    // Extras, but no deviceBean among them.
    ActivityController<ClientActivity> noDevice =
        Robolectric.buildActivity(ClientActivity.class, new Intent().putExtra("extra_enter_scale_up", true)).create();
    assertTrue(noDevice.get().isFinishing());
  }

  /** The words of a and b, as drawn on one line, stand at least a space apart. */
  private static void assertApart(TextView a, TextView b) {
    Rect ra = new Rect();
    Rect rb = new Rect();
    a.getGlobalVisibleRect(ra);
    b.getGlobalVisibleRect(rb);
    float aEnd = ra.left + a.getTotalPaddingLeft() + a.getLayout().getLineRight(0);
    float bStart = rb.left + b.getTotalPaddingLeft() + b.getLayout().getLineLeft(0);
    assertTrue(a.getText() + " runs into " + b.getText(), bStart - aEnd >= a.getPaint().measureText(" "));
  }

  @Test
  public void qualityPickIsSentToThePhone() {
    ClientActivity activity = open();
    touch(activity.floatActionButton, MotionEvent.ACTION_DOWN, 1, 1);
    touch(activity.floatActionButton, MotionEvent.ACTION_UP, 1, 1);
    // The panel's header keeps its values apart, and each tile shows its whole word on one line.
    JobScreens.frames(activity.getWindow().getDecorView());
    assertApart(activity.tvName, activity.tvID);
    assertApart(activity.tvPing, activity.tvQuality);
    JobScreens.assertWhole(activity.rcvFeature);
    activity.tvQuality.performClick();
    StandIns.waitFor(() -> activity.rcvQuality.findViewHolderForAdapterPosition(1) != null);
    // Each setting shows its name beside its own switch or value.
    JobScreens.frames(activity.getWindow().getDecorView());
    View[] controls = {activity.toggleAudio, activity.toggleMic, activity.toggleIme, activity.toggleOrientation,
        activity.tvResize, activity.tvVirtual};
    String[] names = {"Audio", "Microphone", "Type with the local keyboard", "Screen rotation", "Aspect ratio",
        "Navigation keys"};
    for (int i = 0; i < controls.length; i++) {
      JobScreens.assertBeside(JobScreens.findText(activity.functionSetting, names[i]), controls[i]);
    }
    RecyclerView.ViewHolder item = activity.rcvQuality.findViewHolderForAdapterPosition(1);
    item.itemView.performClick();
    StandIns.waitFor(() -> PhoneServer.commands().contains("set_scale 1") && PhoneServer.streamMode() == 1);
    assertEquals(activity.qualityStrings[1], activity.tvQuality.getText().toString());
  }

  @Test
  public void lostPhoneIsReconnected() throws Exception {
    ClientActivity activity = open();
    PhoneServer.stop();
    // The stream hears nothing for longer than StreamController.LOST_AFTER_MS (Robolectric's clock).
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StreamController.LOST_AFTER_MS + 1000));
    StandIns.waitFor(() -> !activity.rtcSession.isStreaming());
    PhoneServer.start(phonePort);
    StandIns.waitFor(() -> !PhoneServer.streamLogins().isEmpty() && PhoneServer.pipes().contains("1 g0001a7c"));
    assertTrue(PhoneServer.streamLogins().get(0).startsWith("ok "));
    assertFalse(activity.isFinishing());
    // Exit ends the session and the page.
    activity.findViewById(R.id.button_bottom_exit).performClick();
    assertTrue(activity.isFinishing());
    assertNull(StreamController.INSTANCE.session);
  }

  /** The panel's "Scripts" as the user opens it: the float button, the button, the tips sheet's OK. */
  private static ScriptExecDialog scripts(ClientActivity activity) {
    touch(activity.floatActionButton, MotionEvent.ACTION_DOWN, 1, 1);
    touch(activity.floatActionButton, MotionEvent.ACTION_UP, 1, 1);
    shadowOf(Looper.getMainLooper()).idle();
    JobScreens.tap(JobScreens.holder(JobScreens.findText(activity.rcvFeature, activity.getString(R.string.script))));
    JobScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_plugin_ok));
    return activity.scriptDialog;
  }

  private static View scriptRow(ScriptExecDialog dialog, String name) {
    StandIns.waitFor(() -> dialog.scriptListView.getChildCount() > 0);
    JobScreens.frames(dialog.getWindow().getDecorView());
    // The dialog shows its list page, no settings field.
    HomeScriptsTest.assertShown(dialog, false);
    return HomeScriptsTest.row(dialog, name);
  }

  @Test
  public void panelScriptsRunStopAndRecordOnThisPhone() {
    ClientActivity activity = open();
    String disk = GuestManager.ungroupedGuest.getGuestuuid();
    PhoneServer.putScript(disk, "daily.js", "tap 10 10".getBytes(StandardCharsets.UTF_8));
    ScriptExecDialog dialog = scripts(activity);
    // The phone's product grants scripts, location and scan, so the panel offers them.
    String panel = JobScreens.texts(activity.rcvFeature);
    assertTrue(panel, panel.contains(activity.getString(R.string.location))
        && panel.contains(activity.getString(R.string.qrcode_scan)));
    JobScreens.touch(scriptRow(dialog, "daily.js").findViewById(R.id.script_play));
    StandIns.waitFor(() -> PhoneServer.commands().stream().anyMatch(c -> c.startsWith("run_script daily.js")));

    // Opened again, the phone names its running script: the page shows it and the row stops it.
    scripts(activity);
    StandIns.waitFor(() -> activity.runningScriptStatus.isShown());
    JobScreens.touch(scriptRow(dialog, "daily.js").findViewById(R.id.script_play));
    StandIns.waitFor(() -> PhoneServer.commands().contains("stop_script"));

    // Nothing runs now: the dialog's record button starts a recording, and its touches become a script.
    JobScreens.tap(activity.runningScriptStatus);
    StandIns.waitFor(() -> !activity.runningScriptStatus.isShown());
    JobScreens.touch(dialog.findViewById(R.id.script_record));
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    assertTrue(activity.recordLl.isShown());
    JobScreens.tap(activity.recordLl);
    StandIns.waitFor(() -> activity.recordTime.isShown());
    View surface = activity.fullscreenRenderer;
    touch(surface, MotionEvent.ACTION_DOWN, 10, 10);
    touch(surface, MotionEvent.ACTION_UP, 10, 10);
    JobScreens.tap(activity.recordTime);
    assertTrue(activity.recordOp.isShown());
    JobScreens.tap(activity.findViewById(R.id.button_record_exit));
    StandIns.waitFor(() -> PhoneServer.scripts(disk).containsKey(activity.getString(R.string.record_script_file_name)));
  }

  @Test
  public void withADecimalCommaLocaleThePlaySendsTheSpeedWithADot() {
    Locale before = Locale.getDefault();
    Locale.setDefault(Locale.GERMANY);
    try {
      ClientActivity activity = open();
      PhoneServer.putScript(GuestManager.ungroupedGuest.getGuestuuid(), "daily.js", "tap 10 10".getBytes(StandardCharsets.UTF_8));
      ScriptExecDialog dialog = scripts(activity);
      JobScreens.touch(scriptRow(dialog, "daily.js").findViewById(R.id.script_play));
      StandIns.waitFor(() -> PhoneServer.commands().stream().anyMatch(c -> c.startsWith("run_script daily.js")));
      assertTrue(PhoneServer.commands().toString(),
          PhoneServer.commands().stream().anyMatch(c -> c.startsWith("run_script daily.js --speed=1.0 --loop_type=0")));
    } finally {
      Locale.setDefault(before);
    }
  }
}
