package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.JobScreens.next;
import static com.example.webrtccloudgame.ui.JobScreens.row;
import static com.example.webrtccloudgame.ui.JobScreens.texts;
import static com.example.webrtccloudgame.ui.JobScreens.withChildren;
import static com.example.webrtccloudgame.ui.JobScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dispatch.ActionDispatcher;
import app.telribex.Session;
import backend.BackendServer;
import backend.StandIns;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message list, one message, the main-screen pop-up and the notification click. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

  private final JobScreens screens = new JobScreens();

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
    dao().deleteAll();
  }

  @After
  public void tearDown() {
    screens.closeAll();
    StandIns.stopBackend();
  }

  static MessageBoxInfoDao dao() {
    return ActionDispatcher.getInstance().getDaoSession().messageBoxInfoDao;
  }

  static List<MessageBoxInfo> stored(String username) {
    return dao().queryBuilder().where(MessageBoxInfoDao.Properties.Username.eq(username)).list();
  }

  /** MainActivity as the sign-in or the splash (stored session) opens it: its first resume fetches the messages. */
  private MainActivity mainAfterSignIn() {
    Application app = RuntimeEnvironment.getApplication();
    MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
    StandIns.waitFor(() -> !stored(Session.username).isEmpty());
    return main;
  }

  @Test
  public void listOpenMarkReadAndDeleteAMessage() {
    MainActivity main = mainAfterSignIn();
    tap(main.getHomeFragment().getView().findViewById(R.id.tv_message));
    MessageActivity list = screens.open(MessageActivity.class, next(main, MessageActivity.class));
    RecyclerView rv = list.findViewById(R.id.message_list_rv);
    StandIns.waitFor(() -> rv.getAdapter().getItemCount() == 1);
    tap(row(rv, "Welcome"));
    StandIns.waitFor(() -> stored(Session.username).get(0).getHasRead() == 1);
    Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
    MessageBoxActivity box = screens.open(MessageBoxActivity.class, detail);
    StandIns.waitFor(() -> "Welcome".contentEquals(((TextView) box.findViewById(R.id.message_text_tv)).getText()));
    assertEquals("Your cloud phones are ready.",
        ((TextView) box.findViewById(R.id.message_detail_tv)).getText().toString());
    // It reads title, date, then body.
    JobScreens.assertAbove(box.findViewById(R.id.message_text_tv), box.findViewById(R.id.message_time_tv));
    JobScreens.assertAbove(box.findViewById(R.id.message_time_tv), box.findViewById(R.id.message_detail_tv));

    tap(box.findViewById(R.id.tv_title_function));
    assertTrue(box.isFinishing());
    shadowOf(list).receiveResult(detail, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
    assertEquals(0, list.messageList.size());
    StandIns.waitFor(() -> stored(Session.username).get(0).getDelete() == 1);
    // Opened again, the empty list says so.
    MessageActivity again = screens.open(MessageActivity.class, new Intent(main, MessageActivity.class));
    StandIns.waitFor(() -> JobScreens.findText(again.getWindow().getDecorView(),
        again.getString(R.string.common_no_data)) != null);
  }

  @Test
  public void popUpShowsANewMessageAndOpensIt() {
    MainActivity main = mainAfterSignIn();
    StandIns.waitFor(() -> main.messageBoxparentCv.getVisibility() == View.VISIBLE);
    assertEquals("Welcome", main.messageBoxTitleTv.getText().toString());
    StandIns.waitFor(() -> stored(Session.username).get(0).getHasShowTimes() == 1);

    tap(main.messageBoxparentCv);
    Intent detail = next(main, MessageBoxActivity.class);
    assertEquals(1, detail.getIntExtra("id", -1));
    assertEquals(View.GONE, main.messageBoxparentCv.getVisibility());
    StandIns.waitFor(() -> stored(Session.username).get(0).getHasRead() == 1);
  }

  @Test
  public void notificationClickOpensItsLinkAndMarksTheMessageRead() {
    MainActivity main = mainAfterSignIn();
    Application app = RuntimeEnvironment.getApplication();
    Intent click = new Intent("notification.click.action.type_go").setPackage(app.getPackageName());
    click.putExtra("id", 1);
    click.putExtra("url", "https://help.example/news");
    app.sendBroadcast(click);
    StandIns.waitFor(() -> stored(Session.username).get(0).getHasRead() == 1);
    Intent web = shadowOf(app).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("https://help.example/news", web.getStringExtra("url"));
  }

  /** Stored messages: one row per message on refetch, read and delete marks kept, rows by user. */
  @Test
  public void storedMessagesKeepStateAcrossRefetchAndStayPerUser() {
    BackendServer.store().addMessage("Maintenance", "Tonight 2:00", "", null);
    BackendServer.store().addMessage("Elsewhere", "Not yours", "", "u20002");
    dao().insert(new MessageBoxInfo(50, "Other user", "x", "", 1, "", "2020-01-01 00:00:00",
        "2999-01-01 00:00:00", 1, 0, 0, "u20002", 0, ""));
    MainActivity main = mainAfterSignIn();
    StandIns.waitFor(() -> stored(Session.username).size() == 2);

    tap(main.getHomeFragment().getView().findViewById(R.id.tv_message));
    MessageActivity list = screens.open(MessageActivity.class, next(main, MessageActivity.class));
    RecyclerView rv = list.findViewById(R.id.message_list_rv);
    StandIns.waitFor(() -> rv.getAdapter().getItemCount() == 2);
    tap(row(rv, "Welcome"));
    tap(withChildren(row(rv, "Maintenance"), "SwipeMenuView").getChildAt(0));
    assertEquals(1, list.messageList.size());
    StandIns.waitFor(() -> stored(Session.username).stream().anyMatch(m -> m.getDelete() == 1)
        && stored(Session.username).stream().anyMatch(m -> m.getHasRead() == 1));

    BackendServer.store().addMessage("Later", "Another one", "", null);
    Session.notifyRefresh();
    StandIns.waitFor(() -> stored(Session.username).size() == 3);
    for (MessageBoxInfo m : stored(Session.username)) {
      assertEquals(m.getTitle(), m.getTitle().equals("Welcome") ? 1 : 0, m.getHasRead());
      assertEquals(m.getTitle(), m.getTitle().equals("Maintenance") ? 1 : 0, m.getDelete());
    }
    assertEquals(1, stored("u20002").size());

    MessageActivity again = screens.open(MessageActivity.class, new Intent(main, MessageActivity.class));
    RecyclerView rv2 = again.findViewById(R.id.message_list_rv);
    StandIns.waitFor(() -> rv2.getAdapter().getItemCount() == 2);
    assertTrue(texts(rv2).contains("Welcome") && texts(rv2).contains("Later"));
  }
}
