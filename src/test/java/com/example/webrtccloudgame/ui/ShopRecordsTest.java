package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.ShopBuyTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.render.overlay.CallbackHub;
import app.telribex.Session;
import backend.StandIns;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.PaymentListBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 and 5 of the shop, from the My tab: purchase records and activation codes. */
@RunWith(RobolectricTestRunner.class)
public class ShopRecordsTest {

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
  }

  @After
  public void tearDown() {
    StandIns.stopBackend();
  }

  /** Opens the My tab and clicks the entry with the given id; returns the screen it starts. */
  static Intent clickMyEntry(int id) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_3);
    shadowOf(Looper.getMainLooper()).idle();
    main.getMyFragment().getView().findViewById(id).performClick();
    return shadowOf(main).getNextStartedActivity();
  }

  @Test
  public void purchaseRecordsListTheOrdersMade() {
    // An order made as the shop makes it (pay.php): two phones of p_std for 7 days.
    CallbackHub.createOrderObservable("buynew", Session.username, Session.userToken, "p_std", "", "7", "2", "24.00", "").blockingFirst();

    Intent next = clickMyEntry(R.id.ll_pay_record);
    PayRecordActivity records = Robolectric.buildActivity(PayRecordActivity.class, next).setup().get();
    await(() -> !records.records.isEmpty());

    PaymentListBean.PaymentBean record = (PaymentListBean.PaymentBean) records.records.get(0);
    assertEquals(1, records.records.size());
    assertEquals("24.00", record.getAmount());
    assertEquals("2", record.getCount());
    assertEquals("0", record.getPaid());
  }

  @Test
  public void activationCodeIsRefusedAndTheAppSaysSo() {
    Intent next = clickMyEntry(R.id.my_code_use);
    LisenceActivationActivity center = Robolectric.buildActivity(LisenceActivationActivity.class, next).setup().get();
    center.findViewById(R.id.ll_new_buy).performClick();
    LisenceNewBuyActivity input = Robolectric.buildActivity(LisenceNewBuyActivity.class, shadowOf(center).getNextStartedActivity()).setup().get();
    ((EditText) input.findViewById(R.id.et_code)).setText("GIFTCODE0001");
    // The button ignores clicks within a second of the last one (elapsedRealtime from 0).
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    input.findViewById(R.id.tv_sure).performClick();
    await(() -> shadowOf(input).peekNextStartedActivity() != null);

    LisenceConfirmActivity confirm = Robolectric.buildActivity(LisenceConfirmActivity.class, shadowOf(input).getNextStartedActivity()).setup().get();
    assertEquals(confirm.getString(R.string.unavailable_code) + 1, ((TextView) confirm.findViewById(R.id.tv_invalid_number)).getText().toString());
    confirm.findViewById(R.id.tv_sure).performClick();
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text);
    assertEquals(confirm.getString(R.string.no_avalible_code), toast.getText().toString());
  }
}
