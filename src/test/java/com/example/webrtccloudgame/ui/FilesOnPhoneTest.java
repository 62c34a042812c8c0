package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import app.network.RequestFactory;
import app.telribex.GuestManager;
import app.telribex.Session;
import backend.StandIns;
import com.example.webrtccloudgame.dialog.CpProgressDialog;
import com.example.webrtccloudgame.service.FileUploadService;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.RegularFileBean;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import phone.PhoneServer;

/** Files on the account's cloud disk (the phone stand-in): browse, delete, upload files and apps. */
@RunWith(RobolectricTestRunner.class)
public class FilesOnPhoneTest {

  String disk;

  @Before
  public void startStandIns() throws Exception {
    disk = signedInWithCloudDisk();
  }

  @After
  public void stopStandIns() {
    stopAll();
  }

  /**
   * The phone stand-in, the back end pointing at it, and what the home page loads after sign-in:
   * the user info (storage size, the device key) and the guest list, which names the cloud disk
   * (GuestManager.ungroupedGuest). Returns the cloud disk's uuid.
   */
  public static String signedInWithCloudDisk() throws Exception {
    int port = PhoneServer.start(0);
    System.setProperty("backend.phonePort", String.valueOf(port));
    StandIns.startBackend();
    StandIns.signIn();
    RequestFactory.getInstance();
    Session.applyUserInfo(
        RequestFactory.getUserInfo(Session.username, Session.userToken).blockingFirst().getData());
    GuestManager.syncGuests(
        RequestFactory.getGuestList(Session.username, Session.userToken).blockingFirst().getData());
    Application app = RuntimeEnvironment.getApplication();
    // The manifest's startup provider, which Android creates with the app (Robolectric does not).
    Robolectric.setupContentProvider(InitializationProvider.class, "com.zalverio.telribex.androidx-startup");
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
    return GuestManager.ungroupedGuest.getGuestuuid();
  }

  public static void stopAll() {
    shadowOf(Looper.getMainLooper()).idle();
    StandIns.stopBackend();
    PhoneServer.stop();
    System.clearProperty("backend.phonePort");
    Session.clear();
  }

  /** A file on this device, as a picker would hand it over. */
  public static File localFile(String name, byte[] data) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    Files.write(file.toPath(), data);
    return file;
  }

  public static byte[] randomBytes(int size, long seed) {
    byte[] data = new byte[size];
    new Random(seed).nextBytes(data);
    return data;
  }

  /**
   * The handler ButterKnife binds to the button. Its click debounce is one static flag that a
   * click in an earlier test can leave off, so tests call the handler.
   */
  static void clickUpload(UploadInstalledAppActivity chooser) {
    chooser.onViewClicked(chooser.findViewById(R.id.upload_apk_btn));
  }

  /** Runs FileUploadService with the intent the screen started it with. */
  static FileUploadService runStartedService() {
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals("action_download", started.getAction());
    return Robolectric.buildService(FileUploadService.class, started).create().startCommand(0, 1).get();
  }

  static byte[] bytes(String text) {
    return text.getBytes(StandardCharsets.UTF_8);
  }

  static String toastText() {
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
  }

  static void layOut(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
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
  public void browseByTypeSearchAndDeleteOneOrSeveral() {
    PhoneServer.putFile(disk, "game.apk", bytes("apk"));
    PhoneServer.putFile(disk, "IMG_1.jpg", bytes("jpg"));
    PhoneServer.putFile(disk, "IMG_2.png", bytes("png"));
    PhoneServer.putFile(disk, "notes.txt", bytes("txt"));
    FileActivity files = openFiles();
    StandIns.waitFor(() -> files.displayList.size() == 4);

    files.findViewById(R.id.tv_type_APK).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("game.apk", names(files.displayList));
    RecyclerView list = files.findViewById(R.id.rcv_file);
    // One file: the Delete in its row, then the confirmation.
    JobScreens.touchText(list, "Delete");
    ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure).performClick();
    StandIns.waitFor(() -> files.displayList.isEmpty());
    assertEquals("IMG_1.jpg IMG_2.png notes.txt", String.join(" ", PhoneServer.files(disk).keySet()));

    // Several: search, select all, untick one file by the mark beside its name, remove, confirm.
    files.findViewById(R.id.tv_type_all).performClick();
    files.searchLayoutView.getEditText().setText("IMG");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("IMG_1.jpg IMG_2.png", names(files.displayList));
    View screen = files.getWindow().getDecorView();
    JobScreens.touchText(screen, "Select all");
    JobScreens.touch(markBesideName(list, "IMG_2.png"));
    JobScreens.touchText(screen, "Remove");
    ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure).performClick();
    StandIns.waitFor(() -> PhoneServer.files(disk).size() == 2 && files.displayList.size() == 1);
    assertEquals("IMG_2.png notes.txt", String.join(" ", PhoneServer.files(disk).keySet()));
  }

  /** The check mark drawn on the same line as the file's name, in the list as it shows. */
  static View markBesideName(RecyclerView list, String name) {
    JobScreens.frames(list.getRootView());
    View nameView = JobScreens.findText(list, name);
    Rect n = new Rect();
    assertTrue("not on screen: " + name, nameView != null && nameView.getGlobalVisibleRect(n));
    for (int i = 0; i < list.getChildCount(); i++) {
      View mark = list.getChildAt(i).findViewById(R.id.iv_select);
      Rect m = new Rect();
      if (mark.isShown() && mark.getGlobalVisibleRect(m) && JobScreens.onOneLine(m, n)) {
        return mark;
      }
    }
    throw new AssertionError("no mark beside " + name);
  }

  @Test
  public void uploadPickedFileShowsProgressAndThePhoneStoresIt() throws Exception {
    byte[] data = randomBytes(100_000, 1);
    File picked = localFile("report.pdf", data);
    FileActivity files = openFiles();
    files.findViewById(R.id.ll_upload).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_upload_file).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(files).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

    FileUploadService service = runStartedService();
    StandIns.waitFor(() -> PhoneServer.files(disk).containsKey("report.pdf") && service.currentTask == null);
    assertArrayEquals(data, PhoneServer.files(disk).get("report.pdf"));
    CpProgressDialog dialog = service.progressDialog;
    assertTrue(dialog.isShowing());
    assertEquals(100, dialog.progressBar.getProgress());
    assertEquals(files.getString(R.string.upload_success), dialog.statusTv.getText().toString());
  }

  @Test
  public void uploadInstalledApp() throws Exception {
    byte[] apk = randomBytes(30_000, 2);
    PackageInfo chess = new PackageInfo();
    chess.packageName = "org.example.chess";
    chess.applicationInfo = new ApplicationInfo();
    chess.applicationInfo.packageName = chess.packageName;
    chess.applicationInfo.sourceDir = localFile("base.apk", apk).getPath();
    chess.applicationInfo.nonLocalizedLabel = "Chess";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(chess);
    FileActivity files = openFiles();
    files.findViewById(R.id.ll_upload).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_upload_apk).performClick();
    ShadowActivity.IntentForResult choose = shadowOf(files).getNextStartedActivityForResult();
    UploadInstalledAppActivity chooser =
        Robolectric.buildActivity(UploadInstalledAppActivity.class, choose.intent).setup().get();
    StandIns.waitFor(() -> chooser.installedApps.size() == 1);
    // The user picks the app by its name in the grid.
    JobScreens.touchText(chooser.getWindow().getDecorView(), "Chess");
    clickUpload(chooser);
    assertTrue(chooser.isFinishing());
    shadowOf(files).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

    FileUploadService service = runStartedService();
    StandIns.waitFor(() -> PhoneServer.files(disk).containsKey("Chess.apk") && service.currentTask == null);
    assertArrayEquals(apk, PhoneServer.files(disk).get("Chess.apk"));
  }

  @Test
  public void installAnUploadedAppOnASelectedPhone() {
    PhoneServer.putFile(disk, "Chess.apk", bytes("apk"));
    MainActivity main = Robolectric.buildActivity(MainActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    HomeFragment home = main.getHomeFragment();
    StandIns.waitFor(() -> HomeFragment.devices.size() > 1);
    // The drop menu's multi-select row, then a tap on the first phone's card.
    home.refreshSelection();
    shadowOf(Looper.getMainLooper()).idle();
    layOut(home.deviceContainer);
    home.deviceContainer.getChildAt(0).findViewById(R.id.parent_view).performClick();
    assertEquals(Set.of("g0001a7c3e21"), HomeFragment.getSelectedUuids());
    // The bar's app button (bound by ButterKnife), the sheet's install row.
    main.onViewClicked(main.findViewById(R.id.device_batch_app_tv));
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_install).performClick();
    StandIns.waitFor(() -> home.installList.size() == 1);
    RecyclerView apps = home.batchInstallFragment.recyclerView;
    layOut(apps);
    apps.getChildAt(0).findViewById(R.id.file_parent).performClick();
    home.batchInstallFragment.getDialog().findViewById(R.id.batch_sure_mb).performClick();
    StandIns.waitFor(() -> PhoneServer.installed("g0001a7c3e21").contains("Chess"));
  }

  @Test
  public void emptySelectionsUploadNothing() {
    FileActivity files = openFiles();
    // The picker comes back without a file.
    files.findViewById(R.id.ll_upload).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_upload_file).performClick();
    ShadowActivity.IntentForResult pick = shadowOf(files).getNextStartedActivityForResult();
    shadowOf(files).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
    assertEquals(files.getString(R.string.upload_path_error), toastText());
    // No app chosen: the chooser stays open and asks for one.
    files.findViewById(R.id.ll_upload).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.ll_upload_apk).performClick();
    UploadInstalledAppActivity chooser = Robolectric.buildActivity(UploadInstalledAppActivity.class,
        shadowOf(files).getNextStartedActivityForResult().intent).setup().get();
    clickUpload(chooser);
    assertFalse(chooser.isFinishing());
    assertEquals(files.getString(R.string.select_file), toastText());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
  }
}
