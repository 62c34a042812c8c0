package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.network.RequestFactory;
import app.telribex.GuestManager;
import app.telribex.Session;
import backend.StandIns;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.RegularFileBean;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import phone.PhoneServer;

/** Files on the account's cloud disk (the phone stand-in): browse by type, delete. */
@RunWith(RobolectricTestRunner.class)
public class FilesOnPhoneTest {

  String disk;

  @Before
  public void startStandIns() throws Exception {
    int port = PhoneServer.start(0);
    System.setProperty("backend.phonePort", String.valueOf(port));
    StandIns.startBackend();
    StandIns.signIn();
    // What the home page loads after sign-in: the user info (storage size, the device key) and
    // the guest list, which names the cloud disk (GuestManager.ungroupedGuest).
    RequestFactory.getInstance();
    Session.applyUserInfo(
        RequestFactory.getUserInfo(Session.username, Session.userToken).blockingFirst().getData());
    GuestManager.syncGuests(
        RequestFactory.getGuestList(Session.username, Session.userToken).blockingFirst().getData());
    disk = GuestManager.ungroupedGuest.getGuestuuid();
  }

  @After
  public void stopStandIns() {
    StandIns.stopBackend();
    PhoneServer.stop();
    System.clearProperty("backend.phonePort");
    Session.clear();
  }

  static byte[] bytes(String text) {
    return text.getBytes(StandardCharsets.UTF_8);
  }

  static FileActivity openFiles() {
    // As HomeFragment's drop menu starts it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileActivity.class);
    return Robolectric.buildActivity(FileActivity.class, intent).setup().get();
  }

  static String names(List<?> files) {
    StringBuilder out = new StringBuilder();
    for (Object file : files) {
      out.append(((RegularFileBean) file).getFileName()).append(' ');
    }
    return out.toString().trim();
  }

  @Test
  public void browseByTypeAndDeleteOneWithConfirmation() {
    PhoneServer.putFile(disk, "game.apk", bytes("apk"));
    PhoneServer.putFile(disk, "photo.jpg", bytes("jpg"));
    PhoneServer.putFile(disk, "notes.txt", bytes("txt"));
    FileActivity files = openFiles();
    StandIns.waitFor(() -> files.displayList.size() == 3);

    files.findViewById(R.id.tv_type_APK).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("game.apk", names(files.displayList));
    RecyclerView list = files.findViewById(R.id.rcv_file);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    assertEquals(1, list.getChildCount());

    list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure).performClick();
    StandIns.waitFor(() -> !PhoneServer.files(disk).containsKey("game.apk"));
    StandIns.waitFor(() -> files.displayList.isEmpty());
    assertEquals("photo.jpg notes.txt", String.join(" ", PhoneServer.files(disk).keySet()));
    files.findViewById(R.id.tv_type_all).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("photo.jpg notes.txt", names(files.displayList));
  }
}
