package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.telribex.GuestManager;
import backend.StandIns;
import com.example.webrtccloudgame.adapter.DeviceViewHolder;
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
import phone.PhoneServer;

/** The home page (page_1 of MainActivity) against the back-end and phone stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class HomePhonesTest {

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
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    home = main.getHomeFragment();
    StandIns.waitFor(() -> uuids().size() == 4);
  }

  @After
  public void stop() {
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
    RecyclerView list = home.deviceContainer;
    list.scrollToPosition(position);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1600);
    StandIns.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
    return (DeviceViewHolder) list.findViewHolderForAdapterPosition(position);
  }

  @Test
  public void listsMyPhonesByGroupAndShowsTheExpiredOne() {
    assertEquals(List.of("g0001a7c3e21", "g0002b81f4d9", "g0003c5e9a07", "g0004d2b6c18"), uuids());
    assertEquals("Phone 1", card(0).phoneName.getText().toString());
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
}
