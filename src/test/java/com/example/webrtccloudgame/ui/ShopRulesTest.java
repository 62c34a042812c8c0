package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.ShopBuyTest.await;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.render.overlay.CallbackHub;
import app.telribex.Session;
import backend.StandIns;
import com.zalverio.telribex.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The count, stock, unpaid-order and price rules the buy screen meets, as the user sees them. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
    app.telribex.GuestManager.pendingTasks.clear();
  }

  @After
  public void tearDown() {
    StandIns.stopBackend();
  }

  @Test
  public void countStockUnpaidAndPriceRules() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewBuyFragment buy = ShopBuyTest.openShop(main);

    // Count: at most maxPayNew (5 from the stand-in's user info), at least 1.
    // ButterKnife takes one click per main-looper turn.
    buy.priceShowView.findViewById(R.id.num_reduce).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, buy.priceShowView.getProductNum());
    for (int i = 0; i < 5; i++) {
      buy.priceShowView.findViewById(R.id.num_add).performClick();
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(5, buy.priceShowView.getProductNum());
    assertEquals(String.format(main.getString(R.string.mall_buy_device_limit_1), 5), JobScreens.lastToast());

    // Sold out: more Pro phones than the stand-in has (5).
    buy.presenter.reportUsage(0, Session.username, Session.userToken, "p_pro", "1", 6, "");
    await(() -> main.getString(R.string.http_error_sold_out).equals(JobScreens.lastToast()));

    // A price the server no longer gives is refused before anything else.
    buy.presenter.createOrder(0, Session.username, Session.userToken, "p_std", "", "1", "1", "1.00", "");
    await(() -> main.getString(R.string.http_error_price_changed).equals(JobScreens.lastToast()));

    // Too many unpaid orders: five are open already.
    for (int i = 0; i < 5; i++) {
      CallbackHub.createOrderObservable("buynew", Session.username, Session.userToken, "p_std", "", "1", "1", "2.00", "").blockingFirst();
    }
    buy.presenter.createOrder(0, Session.username, Session.userToken, "p_std", "", "1", "1", "2.00", "");
    await(() -> main.getString(R.string.http_error_too_many_unpaid_orders).equals(JobScreens.lastToast()));
  }
}
