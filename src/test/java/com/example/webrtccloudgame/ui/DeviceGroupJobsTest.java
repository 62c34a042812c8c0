package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.JobScreens.assertBeside;
import static com.example.webrtccloudgame.ui.JobScreens.field;
import static com.example.webrtccloudgame.ui.JobScreens.findText;
import static com.example.webrtccloudgame.ui.JobScreens.lastToast;
import static com.example.webrtccloudgame.ui.JobScreens.next;
import static com.example.webrtccloudgame.ui.JobScreens.popup;
import static com.example.webrtccloudgame.ui.JobScreens.texts;
import static com.example.webrtccloudgame.ui.JobScreens.tap;
import static com.example.webrtccloudgame.ui.JobScreens.touchText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.telribex.GuestManager;
import app.telribex.TelriBexUtils;
import backend.BackendServer;
import backend.BackendStore;
import backend.StandIns;
import com.zalverio.telribex.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Device groups: list and add groups, move phones, delete a group. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGroupJobsTest {

  private final JobScreens screens = new JobScreens();
  private DeviceGroupManagerActivity manager;

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
    Application app = RuntimeEnvironment.getApplication();
    MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
    StandIns.waitFor(() -> GuestManager.guests.size() == 4 && GuestManager.groups.size() == 2);
    tap(main.getHomeFragment().getView().findViewById(R.id.home_group_name));
    touchText(popup().getContentView(), main.getString(R.string.modify_group));
    manager = screens.open(DeviceGroupManagerActivity.class, next(main, DeviceGroupManagerActivity.class));
    StandIns.waitFor(() -> manager.groupList.size() == 2);
  }

  @After
  public void tearDown() {
    screens.closeAll();
    StandIns.stopBackend();
  }

  static String groupOf(String uuid) {
    return (String) field(BackendServer.store().guests.get(uuid), "groupid");
  }

  static List<String> groupNames() {
    List<String> names = new ArrayList<>();
    synchronized (BackendServer.store()) {
      for (BackendStore.Group g : BackendServer.store().groups.values()) {
        names.add((String) field(g, "name"));
      }
    }
    return names;
  }

  private Dialog addDialog(String name) {
    tap(manager.findViewById(R.id.tv_title_function));
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.textField)).setText(name);
    return d;
  }

  private DeviceGroupModifyActivity openGroup(String name) {
    touchText(manager.findViewById(R.id.margin_rv), name);
    return screens.open(DeviceGroupModifyActivity.class, next(manager, DeviceGroupModifyActivity.class));
  }

  /** Moves the selected phones of the page into the group whose popup row reads target. */
  private void moveTo(DeviceGroupModifyActivity page, String target) {
    touchText(page.getWindow().getDecorView(), "Move");
    touchText(popup().getContentView(), target);
  }

  @Test
  public void addAGroup() {
    tap(addDialog("Games").findViewById(R.id.submit_sure));
    StandIns.waitFor(() -> manager.groupList.size() == 3 && groupNames().contains("Games"));
    View list = manager.findViewById(R.id.margin_rv);
    JobScreens.frames(list.getRootView());
    // Each group's row reads its name with its count beside it.
    String[][] rows = {{manager.getString(R.string.default_group), "2 phones"}, {"Work", "2 phones"}, {"Games", "0 phones"}};
    for (String[] r : rows) {
      View row = JobScreens.holder(findText(list, r[0]));
      assertBeside(findText(row, r[0]), findText(row, r[1]));
    }
  }

  @Test
  public void movePhonesToAnotherGroup() {
    DeviceGroupModifyActivity work = openGroup("Work");
    touchText(work.deviceList, "Work phone");
    moveTo(work, work.getString(R.string.default_group));
    StandIns.waitFor(() -> "1".equals(groupOf("g0003c5e9a07")));
    // The page shows the group as the back end now has it.
    StandIns.waitFor(() -> !texts(work.deviceList).contains("Work phone"));
    assertEquals("2", groupOf("g0004d2b6c18"));
  }

  @Test
  public void deleteAGroup() {
    DeviceGroupModifyActivity work = openGroup("Work");
    tap(work.findViewById(R.id.iv_title_function));
    tap(((ViewGroup) popup().getContentView()).getChildAt(1));
    // The question names the group inside its sentence.
    String ask = texts(JobScreens.dialogWindow());
    assertTrue(ask, ask.contains("Remove the group “Work”? Its phones move to the default group."));
    tap(ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure));
    StandIns.waitFor(work::isFinishing);
    assertEquals(List.of("default"), groupNames());
    // Its phones are not lost: they are in the default group now.
    assertEquals("1", groupOf("g0003c5e9a07"));
    assertEquals("1", groupOf("g0004d2b6c18"));
  }

  /** Blank and taken names, the default group, and moving a group's last phones out. */
  @Test
  public void groupRules() {
    Dialog blank = addDialog("   ");
    // The name field reads first, then Cancel beside OK.
    JobScreens.assertAbove(blank.findViewById(R.id.textField), blank.findViewById(R.id.submit_sure));
    assertBeside(blank.findViewById(R.id.submit_cancel), blank.findViewById(R.id.submit_sure));
    assertFalse(blank.findViewById(R.id.submit_sure).isEnabled());
    blank.dismiss();

    tap(addDialog("Work").findViewById(R.id.submit_sure));
    StandIns.waitFor(() -> TelriBexUtils.getHttpErrorMessage(-2).equals(lastToast()));
    assertEquals(List.of("default", "Work"), groupNames());

    DeviceGroupModifyActivity def = openGroup(manager.getString(R.string.default_group));
    assertEquals(View.GONE, def.findViewById(R.id.iv_title_function).getVisibility());

    DeviceGroupModifyActivity work = openGroup("Work");
    tap(work.selectorLayout);
    moveTo(work, work.getString(R.string.default_group));
    StandIns.waitFor(() -> "1".equals(groupOf("g0003c5e9a07")) && "1".equals(groupOf("g0004d2b6c18")));
    StandIns.waitFor(() -> work.emptyView.getVisibility() == View.VISIBLE);
    // The emptied group says so.
    assertNotNull(JobScreens.findText(work.getWindow().getDecorView(), "No phones in this group"));
    assertEquals(List.of("default", "Work"), groupNames());
  }
}
