package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.ShopBuyTest.await;
import static com.example.webrtccloudgame.ui.JobScreens.touch;
import static com.example.webrtccloudgame.ui.JobScreens.touchText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.render.overlay.CallbackHub;
import app.telribex.GuestManager;
import app.telribex.Session;
import backend.StandIns;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.PaymentListBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 and 5 of the shop, from the My tab: purchase records and activation codes (a new phone, or renewing one). */
@RunWith(RobolectricTestRunner.class)
public class ShopRecordsTest {

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
    GuestManager.finishedTasks.clear();
  }

  @After
  public void tearDown() {
    StandIns.stopBackend();
  }

  /** Opens the My tab and taps the entry with the given id; returns the screen it starts. */
  static Intent clickMyEntry(int id) {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    touch(main.findViewById(R.id.page_3));
    touch(main.getMyFragment().getView().findViewById(id));
    return shadowOf(main).getNextStartedActivity();
  }

  /** Opens the codes screen from the My tab and taps the entry with the given id. */
  static Intent codesEntry(int id) {
    LisenceActivationActivity center = Robolectric.buildActivity(LisenceActivationActivity.class, clickMyEntry(R.id.my_code_use)).setup().get();
    touch(center.findViewById(id));
    return shadowOf(center).getNextStartedActivity();
  }

  /** Types the code (OK is off while the field is empty) and taps OK; the code is refused. */
  static void codeIsRefused(Activity input) {
    TextView ok = input.findViewById(R.id.tv_sure);
    assertFalse(ok.isEnabled());
    touch(ok);
    ((EditText) input.findViewById(R.id.et_code)).setText("GIFTCODE0001");
    // The button ignores clicks within a second of the last one (elapsedRealtime from 0).
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    touch(ok);
    await(() -> shadowOf(input).peekNextStartedActivity() != null);

    LisenceConfirmActivity confirm = Robolectric.buildActivity(LisenceConfirmActivity.class, shadowOf(input).getNextStartedActivity()).setup().get();
    assertEquals(confirm.getString(R.string.unavailable_code) + 1, ((TextView) confirm.findViewById(R.id.tv_invalid_number)).getText().toString());
    touch(confirm.findViewById(R.id.tv_sure));
    assertEquals(confirm.getString(R.string.no_avalible_code), JobScreens.lastToast());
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
    codeIsRefused(Robolectric.buildActivity(LisenceNewBuyActivity.class, codesEntry(R.id.ll_new_buy)).setup().get());
  }

  @Test
  public void renewingAPhoneWithACodeIsRefused() {
    Intent next = codesEntry(R.id.ll_recharge);
    // The renew products, which the phones to renew are listed by, come with the app's start.
    await(() -> !GuestManager.finishedTasks.isEmpty());
    LisenceRechargeChoiceActivity choice = Robolectric.buildActivity(LisenceRechargeChoiceActivity.class, next).setup().get();
    JobScreens.frames(choice.getWindow().getDecorView());
    touchText(choice.getWindow().getDecorView(), "Phone 1");
    touch(choice.findViewById(R.id.tv_sure));
    codeIsRefused(Robolectric.buildActivity(LisenceRenewActivity.class, JobScreens.next(choice, LisenceRenewActivity.class)).setup().get());
  }
}
