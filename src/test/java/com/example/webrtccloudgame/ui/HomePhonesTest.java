package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.JobScreens.touchText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import java.time.Duration;
import app.dialog.AppManagerBottomSheet;
import app.dialog.BatchOperateDialog2;
import app.dialog.BatchOperateListDialog;
import com.example.webrtccloudgame.adapter.RadioItemViewHolder;
import app.dialog.DeviceManagerSheet;
import com.example.webrtccloudgame.adapter.CheckItemViewHolder;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.dravefen.customview.popup.CustomPopupWindow;
import app.dialog.GlobalSettingsFragment;
import app.telribex.GuestManager;
import app.web.WebUrlHelper;
import app.telribex.TelriBexUtils;
import backend.HomeProbe;
import backend.StandIns;
import com.example.webrtccloudgame.ConfirmDialog;
import com.example.webrtccloudgame.dialog.ChangePhoneDialog;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.adapter.DeviceViewHolder;
import com.example.webrtccloudgame.adapter.MallRecyclerAdapter;
import com.example.webrtccloudgame.adapter.NestedListHolder;
import com.example.webrtccloudgame.dialog.HomeCloneBsDialog;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import phone.PhoneServer;

/** The home page (page_1 of MainActivity) against the back-end and phone stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomePhonesTest {

  ActivityController<MainActivity> controller;
  MainActivity main;
  HomeFragment home;

  @Before
  public void start() throws Exception {
    PhoneServer.stop();
    System.setProperty("backend.phonePort", String.valueOf(PhoneServer.start(0)));
    StandIns.startBackend();
    StandIns.signIn();
    GuestManager.guests.clear();
    GuestManager.groups.clear();
    GuestManager.pendingCount = 0;
    HomeFragment.isSyncMode = false;
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    main = controller.get();
    home = main.getHomeFragment();
    StandIns.waitFor(() -> uuids().size() == 4);
  }

  @After
  public void stop() {
    controller.pause().stop().destroy();
    StandIns.stopBackend();
    PhoneServer.stop();
    System.clearProperty("backend.phonePort");
  }

  /** The phones the page shows, without the trailing "buy" card. */
  static List<String> uuids() {
    List<String> out = new ArrayList<>();
    for (GuestListBean g : HomeFragment.devices) {
      if (g.getGuestuuid() != null && !g.getGuestuuid().isEmpty()) {
        out.add(g.getGuestuuid());
      }
    }
    return out;
  }

  DeviceViewHolder card(int position) {
    return (DeviceViewHolder) row(home.deviceContainer, position);
  }

  /** Waits until the phone stand-in ran the command count times; the clock moves, so a failed send is retried as the app does. */
  static void waitForCommand(String command, int count) {
    StandIns.waitFor(() -> {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return PhoneServer.commands().stream().filter(command::equals).count() >= count;
    });
  }

  /** Scrolls the list to position and returns its holder once the screen shows it. */
  static RecyclerView.ViewHolder row(RecyclerView list, int position) {
    RecyclerView.ViewHolder[] found = new RecyclerView.ViewHolder[1];
    list.scrollToPosition(position);
    StandIns.waitFor(() -> {
      found[0] = list.findViewHolderForAdapterPosition(position);
      return found[0] != null && found[0].itemView.getGlobalVisibleRect(new Rect());
    });
    return found[0];
  }

  @Test
  public void listsMyPhonesByGroupAndShowsTheExpiredOne() {
    assertEquals(List.of("g0001a7c3e21", "g0002b81f4d9", "g0003c5e9a07", "g0004d2b6c18"), uuids());
    assertEquals("Phone 1", card(0).phoneName.getText().toString());
    assertFalse(JobScreens.texts(card(0).itemView).contains("Restart"));
    assertFalse(main.findViewById(R.id.tv_sync_running).isShown());
    assertTrue(home.currGroupName.getText().toString().contains("(4)"));

    home.currGroupName.performClick();
    View popup = home.groupPopup.getContentView();
    LinearLayout rows = (LinearLayout) ((ScrollView) ((LinearLayout) popup).getChildAt(0)).getChildAt(0);
    assertEquals(3, rows.getChildCount());
    TextView work = (TextView) ((LinearLayout) rows.getChildAt(2)).getChildAt(0);
    assertEquals("Work (2)", work.getText().toString());
    rows.getChildAt(2).performClick();
    StandIns.waitFor(() -> uuids().size() == 2);
    assertEquals(List.of("g0003c5e9a07", "g0004d2b6c18"), uuids());
    assertTrue(home.currGroupName.getText().toString().startsWith("Work(2)"));

    DeviceViewHolder expired = card(1);
    assertEquals("Old phone", expired.phoneName.getText().toString());
    assertEquals(main.getString(R.string.expired), expired.destroyTimeText.getText().toString());
    assertEquals(View.VISIBLE, expired.overdueLayout.getVisibility());
    assertEquals(View.GONE, card(0).overdueLayout.getVisibility());
  }

  @Test
  public void renamesRebootsAndMigratesOnePhoneFromItsSheet() {
    card(0).moreInfoButton.performClick();
    home.deviceSheet.btnRename.performClick();
    RenameDialog rename = (RenameDialog) ShadowDialog.getLatestDialog();
    assertEquals("Phone 1", rename.textInputLayout.getText().toString());
    rename.textInputLayout.setText("My phone");
    rename.findViewById(R.id.submit_sure).performClick();
    StandIns.waitFor(() -> "My phone".equals(HomeFragment.devices.get(0).getNametag()));
    assertEquals("My phone", HomeProbe.nametag("g0001a7c3e21"));
    assertEquals("My phone", card(0).phoneName.getText().toString());

    card(0).moreInfoButton.performClick();
    home.deviceSheet.btnRestart.performClick();
    ((ConfirmDialog) ShadowDialog.getLatestDialog()).sureButton.performClick();
    StandIns.waitFor(() -> PhoneServer.commands().contains("reboot"));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(100, HomeFragment.devices.get(0).getStatus());
    assertTrue(PhoneServer.pipes().stream().anyMatch(p -> p.endsWith(" g0001a7c")));
    assertEquals(TelriBexUtils.statusName(main, 100), card(0).statusText.getText().toString());

    card(1).moreInfoButton.performClick();
    home.deviceSheet.btnMigration.performClick();
    ChangePhoneDialog migrate = (ChangePhoneDialog) ShadowDialog.getLatestDialog();
    View window = migrate.getWindow().getDecorView();
    JobScreens.frames(window);
    // The dialog asks whether the phone keeps its data on the new device; the user keeps it.
    assertNotNull(JobScreens.findText(window, "Keep the data of this phone when it moves to a new device?"));
    touchText(window, "Save");
    assertTrue(migrate.rbSave.isChecked());
    touchText(window, "Migrate");
    StandIns.waitFor(() -> HomeFragment.devices.get(1).getStatus() == 2);
    assertEquals(2, HomeProbe.status("g0002b81f4d9"));
  }

  @Test
  public void clonesAPhoneOntoTheTargetPickedInTheCloneSheet() {
    card(0).moreInfoButton.performClick();
    home.deviceSheet.btnClone.performClick();
    HomeCloneBsDialog clone = (HomeCloneBsDialog) ShadowDialog.getLatestDialog();
    View sheet = clone.getWindow().getDecorView();
    // The tip opens with its words.
    touchText(sheet, "How cloning works");
    assertNotNull(JobScreens.findText(sheet, "Cloning copies this phone's apps and data"));
    NestedListHolder sameModule = (NestedListHolder) row(clone.findViewById(R.id.clone_list_rv), 0);
    List<?> targets = ((MallRecyclerAdapter) sameModule.nestedList.getAdapter()).items;
    int phone2 = 0;
    while (!"g0002b81f4d9".equals(((GuestListBean) targets.get(phone2)).getGuestuuid())) {
      phone2++;
    }
    row(sameModule.nestedList, phone2).itemView.performClick();
    clone.findViewById(R.id.btn_plugin_ok).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((WarnDialog) ShadowDialog.getLatestDialog()).sureView.performClick();
    StandIns.waitFor(() -> HomeProbe.status("g0002b81f4d9") == 4);
    assertEquals(0, HomeProbe.status("g0001a7c3e21"));
  }

  @Test
  public void destroysTheExpiredPhoneFromItsSheet() {
    card(3).moreInfoButton.performClick();
    assertEquals(View.VISIBLE, home.deviceSheet.llOver.getVisibility());
    assertEquals(View.GONE, home.deviceSheet.llTop.getVisibility());
    home.deviceSheet.llOver.findViewById(R.id.ll_destroy).performClick();
    ((WarnDialog) ShadowDialog.getLatestDialog()).sureView.performClick();
    StandIns.waitFor(() -> uuids().size() == 3);
    assertEquals(-1, HomeProbe.status("g0004d2b6c18"));
  }

  /** The home bar's "More", then its "Multi mode" row. */
  static void enterMultiMode(HomeFragment home) {
    touchText(home.getView(), "More");
    touchText(JobScreens.popup().getContentView(), "Multi mode");
  }

  /** Multi mode, then taps on the cards of phones 1 and 2. */
  static void selectTheFirstTwoPhones(HomeFragment home) {
    enterMultiMode(home);
    touchText(row(home.deviceContainer, 0).itemView, "Phone 1");
    touchText(row(home.deviceContainer, 1).itemView, "Phone 2");
  }

  @Test
  public void rebootsTheSelectedPhonesFromTheBatchBar() {
    selectTheFirstTwoPhones(home);
    assertEquals(View.VISIBLE, main.findViewById(R.id.device_operate_rl).getVisibility());
    assertEquals(main.getString(R.string.dialog_select_count, 2),
        ((TextView) main.findViewById(R.id.tv_number)).getText().toString());
    // The count has a line of its own, apart from sync mode's icon and its words.
    assertEquals(main.getString(R.string.home_sync_mode), ((TextView) main.findViewById(R.id.tv_sync_tips)).getText().toString());
    Rect count = new Rect();
    Rect sync = new Rect();
    assertTrue(main.findViewById(R.id.tv_number).getGlobalVisibleRect(count));
    for (int id : new int[] {R.id.iv_sync_icon, R.id.tv_sync_tips}) {
      assertTrue(main.findViewById(id).getGlobalVisibleRect(sync));
      assertTrue(count + " on the line of " + sync, count.bottom <= sync.top || sync.bottom <= count.top);
    }
    // Left by Exit, no tab shows sync mode's line; a second multi-select shows its count too, at
    // the start of its row while sync mode runs. Exit keeps the two phones chosen, unless a
    // refresh of the list has come in between; then they are chosen again.
    touchText(home.getView(), "Exit");
    assertFalse(main.findViewById(R.id.tv_sync_tips).isShown());
    enterMultiMode(home);
    if (WebUrlHelper.countSelected(HomeFragment.devices) == 0) {
      touchText(row(home.deviceContainer, 0).itemView, "Phone 1");
      touchText(row(home.deviceContainer, 1).itemView, "Phone 2");
    }
    TextView number = main.findViewById(R.id.tv_number);
    assertEquals(main.getString(R.string.dialog_select_count, 2), number.getText().toString());
    JobScreens.touch(main.findViewById(R.id.device_sync));
    assertTrue(number.getGlobalVisibleRect(count));
    assertTrue(count.toString(), count.width() > 0 && count.height() > 0);
    assertEquals(Math.round(20 * main.getResources().getDisplayMetrics().density), number.getLeft());
    JobScreens.touch(main.findViewById(R.id.device_sync));
    main.findViewById(R.id.main_patch_device).performClick();
    ((DeviceManagerSheet) ShadowDialog.getLatestDialog()).rebootItem.performClick();
    StandIns.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarnDialog);
    ((WarnDialog) ShadowDialog.getLatestDialog()).sureView.performClick();
    waitForCommand("reboot", 2);
    // Screen previews reach other phones on a real-time timer too: the reboot reaches only the two.
    assertTrue(PhoneServer.commandsOn("g0001a7c").contains("reboot"));
    assertTrue(PhoneServer.commandsOn("g0002b81").contains("reboot"));
    assertFalse(PhoneServer.commandsOn("g0003c5e").contains("reboot") || PhoneServer.commandsOn("g0004d2b").contains("reboot"));
    assertEquals(View.GONE, main.findViewById(R.id.device_operate_rl).getVisibility());
  }

  @Test
  public void uninstallsAnAppChosenFromTheSelectedPhonesLists() {
    selectTheFirstTwoPhones(home);
    main.findViewById(R.id.device_batch_app_tv).performClick();
    ((AppManagerBottomSheet) ShadowDialog.getLatestDialog()).removeButton.performClick();
    InstalledFileBean settingsApp = new InstalledFileBean("com.android.settings");
    StandIns.waitFor(() -> home.uninstallList.contains(settingsApp));
    BatchOperateDialog2 dialog = home.batchUninstallFragment;
    CheckItemViewHolder app = (CheckItemViewHolder) row(dialog.recyclerView, home.uninstallList.indexOf(settingsApp));
    touchText(app.itemView, app.label.getText().toString());
    dialog.getView().findViewById(R.id.batch_sure_mb).performClick();
    waitForCommand("pm uninstall 'com.android.settings' &", 2);
    assertEquals(2, PhoneServer.commands().stream().filter("pm list packages -m"::equals).count());
  }

  @Test
  public void stopsAnAppChosenFromTheSelectedPhonesLists() {
    selectTheFirstTwoPhones(home);
    main.findViewById(R.id.device_batch_app_tv).performClick();
    ((AppManagerBottomSheet) ShadowDialog.getLatestDialog()).stopButton.performClick();
    InstalledFileBean settingsApp = new InstalledFileBean("com.android.settings");
    StandIns.waitFor(() -> home.uninstallList.contains(settingsApp));
    BatchOperateListDialog dialog = home.batchStartStopFragment;
    RadioItemViewHolder app = (RadioItemViewHolder) row(dialog.recyclerView, home.uninstallList.indexOf(settingsApp));
    // The dialog is wide enough: the app's name stands beside its radio, and Cancel reads on one line.
    Rect name = new Rect();
    Rect radio = new Rect();
    app.label.getGlobalVisibleRect(name);
    app.radioButton.getGlobalVisibleRect(radio);
    assertFalse(name + " under " + radio, Rect.intersects(name, radio));
    JobScreens.assertBeside(app.label, app.radioButton);
    assertEquals(1, ((TextView) dialog.getView().findViewById(R.id.batch_cancel_mb)).getLineCount());
    // A tap on the row's radio button ticks the app as well.
    touchText(app.itemView, app.radioButton.getText().toString());
    dialog.getView().findViewById(R.id.batch_sure_mb).performClick();
    waitForCommand("am force-stop 'com.android.settings' &", 2);
  }

  @Test
  public void globalSettingsAreSavedAndShownAgain() {
    home.getView().findViewById(R.id.home_settings).performClick();
    StandIns.waitFor(() -> home.globalSettingsFragment != null && home.globalSettingsFragment.audioSwitch != null);
    GlobalSettingsFragment settings = home.globalSettingsFragment;
    assertTrue(settings.audioSwitch.isChecked());
    touchText(settings.getView(), "Audio");
    touchText(settings.getView(), "Screen rotation");
    touchText(settings.getView(), "Microphone");
    assertEquals(List.of(false, false, true),
        List.of(WebUrlHelper.audioSupport, WebUrlHelper.orientationSupport, WebUrlHelper.micSupport));
    android.content.SharedPreferences prefs = main.getSharedPreferences("cp_config", Context.MODE_PRIVATE);
    assertEquals(List.of(false, false, true), List.of(prefs.getBoolean("global_audio_support", true),
        prefs.getBoolean("global_orientation_support", true), prefs.getBoolean("global_mic_support", false)));
    settings.dismiss();
    StandIns.waitFor(() -> !settings.isAdded());
    home.getView().findViewById(R.id.home_settings).performClick();
    StandIns.waitFor(() -> settings.isAdded() && settings.audioSwitch != null);
    assertEquals(List.of(false, false, true), List.of(settings.audioSwitch.isChecked(),
        settings.orientationSwitch.isChecked(), settings.micSwitch.isChecked()));

    assertEquals(main.getString(R.string.layout_grid_9), settings.orderSpinner.getItemAtPosition(1));
    settings.orderSpinner.setSelection(1);
    StandIns.waitFor(() -> home.deviceContainerGrid.isShown());
    assertEquals(1, TelriBexUtils.getSavedInt(main, 0, "device_list_mode"));
  }

  @Test
  public void assistanceAskedForIsAcceptedAfterARefreshAndEndedFromTheCard() {
    HomeProbe.askAssistance("g0001a7c3e21");
    home.homeRefresh.performClick();
    StandIns.waitFor(() -> home.manageAskDialog != null && home.manageAskDialog.isShowing());
    home.manageAskDialog.findViewById(R.id.positive).performClick();
    StandIns.waitFor(() -> HomeFragment.devices.get(0).getAssistance() == 2);
    assertEquals(2, HomeProbe.assistance("g0001a7c3e21"));
    DeviceViewHolder first = card(0);
    assertEquals(View.VISIBLE, first.cancelAssistanceText.getVisibility());
    first.cancelAssistanceText.performClick();
    StandIns.waitFor(() -> HomeFragment.devices.get(0).getAssistance() == 0);
    assertEquals(0, HomeProbe.assistance("g0001a7c3e21"));
    assertEquals(View.GONE, card(0).cancelAssistanceText.getVisibility());
  }

  @Test
  public void searchKeepsThePhonesWhoseNameOrIdHasTheText() {
    home.tvOp.performClick();
    shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_search).performClick();
    assertEquals(View.VISIBLE, home.rlSearch.getVisibility());
    home.searchView.getEditText().setText("Work");
    StandIns.waitFor(() -> shown().equals(List.of("g0003c5e9a07")));
    home.searchView.getEditText().setText("b81f");
    StandIns.waitFor(() -> shown().equals(List.of("g0002b81f4d9")));
  }

  /** The phones the carousel shows now. */
  List<String> shown() {
    List<String> out = new ArrayList<>();
    for (GuestListBean g : home.deviceAdapter.guests) {
      if (g.getGuestuuid() != null) {
        out.add(g.getGuestuuid());
      }
    }
    return out;
  }

  @Test
  public void theViewModeSheetShowsTheGridAndTheLayoutPopupTheCards() {
    touchText(home.getView(), "More");
    touchText(JobScreens.popup().getContentView(), "View mode");
    View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // The sheet marks the saved mode alone; the count slider is the grid's.
    assertMarked(sheet, "Single");
    assertFalse(sheet.findViewById(R.id.seek_bar).isShown());
    touchText(sheet, "Grid");
    assertMarked(sheet, "Grid");
    assertTrue(sheet.findViewById(R.id.seek_bar).isShown());
    assertEquals(1, TelriBexUtils.getSavedInt(main, 0, "device_list_mode"));
    assertEquals(5, home.deviceContainerGrid.getAdapter().getItemCount());
    assertEquals("Old phone", ((DeviceViewHolder) row(home.deviceContainerGrid, 3)).phoneName.getText().toString());
    ShadowDialog.getLatestDialog().dismiss();

    home.homeOrder.performClick();
    touchText(((CustomPopupWindow) home.orderPopup.owner).getContentView(), main.getString(R.string.layout_thumbnail));
    assertEquals(0, GuestManager.pendingCount);
    assertEquals("Phone 1", card(0).phoneName.getText().toString());
    assertFalse(home.deviceContainerGrid.isShown());
    assertEquals(0, TelriBexUtils.getSavedInt(main, 0, "device_list_mode"));
  }

  /** One mark shows under root, beside those words. */
  static void assertMarked(View root, String words) {
    JobScreens.frames(root);
    List<View> marks = JobScreens.shownImages(root);
    assertEquals(1, marks.size());
    JobScreens.assertBeside(JobScreens.findText(root, words), marks.get(0));
  }
}
