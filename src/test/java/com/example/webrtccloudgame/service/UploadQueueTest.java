package com.example.webrtccloudgame.service;

import static com.example.webrtccloudgame.ui.FilesOnPhoneTest.localFile;
import static com.example.webrtccloudgame.ui.FilesOnPhoneTest.randomBytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import app.telribex.GuestManager;
import app.transfer.TaskHub;
import backend.StandIns;
import com.example.webrtccloudgame.dialog.CpProgressDialog;
import com.example.webrtccloudgame.ui.FileActivity;
import com.example.webrtccloudgame.ui.FilesOnPhoneTest;
import com.zalverio.telribex.R;
import java.io.File;
import java.security.MessageDigest;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.PhoneServer;

/** FileUploadService: its queue, and what the phone's status answer makes it send. */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {

  String disk;
  Context app = RuntimeEnvironment.getApplication();

  @Before
  public void startStandIns() throws Exception {
    disk = FilesOnPhoneTest.signedInWithCloudDisk();
  }

  @After
  public void stopStandIns() {
    FilesOnPhoneTest.stopAll();
  }

  Notification shown() {
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(FileUploadService.NOTIFICATION_ID);
  }

  /** The intent FileActivity and MainActivity build for a picked file. */
  Intent upload(File file) {
    return new Intent(app, FileUploadService.class).setAction("action_download")
        .putExtra("filename", (String) null).putExtra("filepath", file.getPath());
  }

  String text(int id) {
    return app.getString(id);
  }

  @Test
  public void twoFilesQueueAndUploadOneAfterTheOther() throws Exception {
    byte[] first = randomBytes(200_000, 3);
    byte[] second = randomBytes(50_000, 4);
    FileUploadService service = Robolectric.buildService(FileUploadService.class).create().get();
    // Both start commands arrive before the main looper hands the service the first result.
    service.onStartCommand(upload(localFile("first.bin", first)), 0, 1);
    service.onStartCommand(upload(localFile("second.bin", second)), 0, 2);
    assertEquals(1, service.currentTask.id);
    assertEquals(1, service.taskQueue.size());

    StandIns.waitFor(() -> PhoneServer.files(disk).size() == 2 && service.currentTask == null);
    assertArrayEquals(first, PhoneServer.files(disk).get("first.bin"));
    assertArrayEquals(second, PhoneServer.files(disk).get("second.bin"));
    assertTrue(shadowOf(service).isStoppedBySelf());
    assertEquals(text(R.string.upload_success), shadowOf(shown()).getContentTitle().toString());
  }

  @Test
  public void phoneStatusDecidesWhatIsSent() throws Exception {
    byte[] data = randomBytes(60_000, 5);
    StringBuilder digest = new StringBuilder();
    for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
      digest.append(String.format("%02x", b));
    }
    // An interrupted upload left 20000 bytes (marked, so a resend would show): the phone answers
    // "0###" and that offset, and only the rest is sent.
    byte[] held = new byte[20_000];
    PhoneServer.putPartial(disk, "movie.mp4", held, data.length, digest.toString());
    FileUploadService service = Robolectric
        .buildService(FileUploadService.class, upload(localFile("movie.mp4", data))).create().startCommand(0, 1).get();
    StandIns.waitFor(() -> PhoneServer.files(disk).containsKey("movie.mp4") && service.currentTask == null);
    byte[] expected = data.clone();
    Arrays.fill(expected, 0, held.length, (byte) 0);
    assertArrayEquals(expected, PhoneServer.files(disk).get("movie.mp4"));

    // A full disk answers "2": nothing is stored and the dialog says why.
    PhoneServer.setStorageLimit(disk, 100_000);
    FileUploadService full = Robolectric
        .buildService(FileUploadService.class, upload(localFile("big.bin", randomBytes(60_000, 6))))
        .create().startCommand(0, 1).get();
    StandIns.waitFor(() -> full.currentTask == null);
    assertFalse(PhoneServer.files(disk).containsKey("big.bin"));
    assertEquals(text(R.string.file_upload_fail), shadowOf(shown()).getContentTitle().toString());
    assertEquals(text(R.string.upload_error_storage), shadowOf(shown()).getContentText().toString());
    // It goes out on the upload channel; with the app open, a tap shows the failure and why.
    Notification failed = shown();
    assertEquals("upload channel", failed.getChannelId());
    Intent tap = shadowOf(failed.contentIntent).getSavedIntent();
    assertEquals(3, tap.getIntExtra("DIALOGsTATE", -1));
    assertEquals(text(R.string.upload_error_storage), tap.getStringExtra("DIALOGrEASON"));
    Robolectric.buildActivity(FileActivity.class).setup();
    failed.contentIntent.send();
    Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    CpProgressDialog dialog = Robolectric.buildService(FileUploadService.class, sent).create().startCommand(0, 2).get().progressDialog;
    assertTrue(dialog.isShowing());
    assertEquals(text(R.string.file_upload_fail), dialog.statusTv.getText().toString());
    assertEquals(text(R.string.upload_error_storage), dialog.resultTv.getText().toString());
  }

  @Test
  public void aPhoneWithNoPortFailsTheUpload() throws Exception {
    GuestManager.ungroupedGuest.setPort("");
    FileUploadService service = Robolectric
        .buildService(FileUploadService.class, upload(localFile("notes.txt", randomBytes(1_000, 7))))
        .create().startCommand(0, 1).get();
    StandIns.waitFor(() -> !TaskHub.getInstance().thread.isAlive());
    assertNull("no result", service.currentTask);
    assertEquals(text(R.string.file_upload_fail), shadowOf(shown()).getContentTitle().toString());
  }
}
