package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import backend.BackendServer;
import backend.StandIns;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalverio.telribex.R;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 3 of the shop: buy a phone from the Mall tab, pay it, and see the pay result. */
@RunWith(RobolectricTestRunner.class)
public class ShopBuyTest {

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
    // The product cache is static: each test starts with the shop not yet loaded.
    app.telribex.GuestManager.pendingTasks.clear();
  }

  @After
  public void tearDown() {
    BackendServer.paymentsPaid = false;
    StandIns.stopBackend();
  }

  /** Runs the main looper and its clock until done holds (the stand-in answers on io threads). */
  static void await(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 60_000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens the Mall tab and waits for the first price of the default choice. */
  static NewBuyFragment openShop(MainActivity main) {
    ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.page_2);
    shadowOf(Looper.getMainLooper()).idle();
    NewBuyFragment buy = (NewBuyFragment) main.getMallFragment().fragments.get(0);
    await(() -> buy.calPrice != null);
    return buy;
  }

  /** Submits the order, picks a pay type in the pay dialog and pays; returns the result page. */
  static PayResultFragment orderAndPay(MainActivity main, NewBuyFragment buy, int payType) {
    buy.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
    await(() -> buy.loadingDialog != null && buy.loadingDialog.loaded);
    View list = buy.loadingDialog.payTypeList;
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    buy.loadingDialog.payTypeList.scrollToPosition(payType);
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    buy.loadingDialog.payTypeList.findViewHolderForAdapterPosition(payType).itemView.findViewById(R.id.item_recharge_parent).performClick();
    buy.loadingDialog.payButton.performClick();
    await(() -> main.getSupportFragmentManager().findFragmentByTag("payResult") != null);
    return (PayResultFragment) main.getSupportFragmentManager().findFragmentByTag("payResult");
  }

  @Test
  public void buyPhoneChoosesCountAndDurationAndAlipayLeavesItUnpaid() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewBuyFragment buy = openShop(main);
    // The stand-in prices the default choice (the last plan's first duration): 4.00 for one.
    assertEquals("4.00", buy.calPrice.getTotal_amount());
    buy.priceShowView.findViewById(R.id.num_add).performClick();
    await(() -> buy.productNum == 2 && "8.00".equals(buy.calPrice.getTotal_amount()));
    // The second duration (7 days) of the first product, two phones: 2 x 12.00.
    ProductDetailFragment detail = (ProductDetailFragment) buy.productDetailFragments.get(0);
    detail.rcvProduct.getChildAt(1).performClick();
    await(() -> "7".equals(buy.selectedRechargeInfo.getDuration()) && "24.00".equals(buy.calPrice.getTotal_amount()));

    PayResultFragment result = orderAndPay(main, buy, 1);

    assertEquals(main.getString(R.string.tips_pay_fail), result.payResultInfo.getText().toString());
    assertEquals(main.getString(R.string.paytype_alipay), result.tvType.getText().toString());
    assertEquals("24.00", result.productPrice.getText().toString());
  }

  @Test
  public void paidOrderShowsSuccess() {
    BackendServer.paymentsPaid = true;
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewBuyFragment buy = openShop(main);

    PayResultFragment result = orderAndPay(main, buy, 1);

    assertEquals(main.getString(R.string.order_pay_succ), result.payResultInfo.getText().toString());
  }
}
