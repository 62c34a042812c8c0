package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.JobScreens.assertOpaque;
import static com.example.webrtccloudgame.ui.JobScreens.dialogWindow;
import static com.example.webrtccloudgame.ui.JobScreens.touch;
import static com.example.webrtccloudgame.ui.JobScreens.touchText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.callback.PayDialog;
import app.telribex.GuestManager;
import com.example.webrtccloudgame.adapter.ProductViewHolder;
import backend.BackendServer;
import backend.StandIns;
import com.google.gson.Gson;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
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
    // The product caches are static: each test starts with the shop not yet loaded.
    app.telribex.GuestManager.pendingTasks.clear();
    app.telribex.GuestManager.finishedTasks.clear();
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

  /** Taps the Mall tab and waits for the first price of the default choice. */
  static NewBuyFragment openShop(MainActivity main) {
    touch(main.findViewById(R.id.page_2));
    NewBuyFragment buy = (NewBuyFragment) main.getMallFragment().fragments.get(0);
    await(() -> buy.calPrice != null);
    JobScreens.frames(main.getWindow().getDecorView());
    // The welcome pop-up stands over the page until the user closes it.
    if (main.findViewById(R.id.message_box_parent_cv).isShown()) {
      touch(main.findViewById(R.id.message_box_close));
    }
    return buy;
  }

  /** Taps the shown pay button, then waits for the pay dialog with the order's price. */
  static PayDialog payNow(View screen, Supplier<PayDialog> dialog) {
    touchText(screen, screen.getContext().getString(R.string.submit_order));
    await(() -> dialog.get() != null && dialog.get().loaded);
    JobScreens.frames(dialogWindow());
    assertOpaque(((ViewGroup) dialog.get().findViewById(android.R.id.content)).getChildAt(0));
    return dialog.get();
  }

  /** In the pay dialog: taps the pay type by its name and pays; returns the result page main shows. */
  static PayResultFragment pay(MainActivity main, PayDialog dialog, int payType) {
    touchText(dialogWindow(), main.getString(payType));
    touch(dialog.payButton);
    await(() -> main.getSupportFragmentManager().findFragmentByTag("payResult") != null);
    PayResultFragment result = (PayResultFragment) main.getSupportFragmentManager().findFragmentByTag("payResult");
    assertOpaque(result.getView());
    return result;
  }

  @Test
  public void buyPhoneChoosesCountAndDurationAndPaysWithWeChatThenAlipay() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewBuyFragment buy = openShop(main);
    // The product card's name and description read on its colours.
    ProductViewHolder card = (ProductViewHolder) buy.productInfoRv.findViewHolderForAdapterPosition(0);
    JobScreens.assertReadable(card.nameView);
    JobScreens.assertReadable(card.descriptionView);
    // The page opens on the first plan (Standard phone) with its first duration ticked: 2.00.
    TextView payButton = buy.priceShowView.findViewById(R.id.mall_pay_acb);
    assertEquals(main.getString(R.string.submit_order) + " 2.00", payButton.getText().toString());
    // The add button the page shows adds a phone.
    touch(buy.getView().findViewById(R.id.num_add));
    assertEquals(2, buy.priceShowView.getProductNum());
    // 7 days of the Standard phone, two phones: 2 x 12.00.
    touchText(buy.getView(), "7 days");
    await(() -> "7".equals(buy.selectedRechargeInfo.getDuration()) && "24.00".equals(buy.calPrice.getTotal_amount()));

    PayDialog dialog = payNow(buy.getView(), () -> buy.loadingDialog);
    assertNotNull(JobScreens.findText(dialog.infoList, "Standard phone"));
    // No deduction on this order: no discount line.
    assertNull(JobScreens.findText(dialogWindow(), main.getString(R.string.pay_discount)));
    // WeChat is not installed: nothing opens, and the dialog can be used again.
    touchText(dialogWindow(), main.getString(R.string.paytype_wechat));
    touch(dialog.payButton);
    await(() -> !dialog.pending);
    synchronized (BackendServer.store()) {
      assertEquals("wx_pay", JobScreens.field(BackendServer.store().orders.values().iterator().next(), "paytype"));
    }
    PayResultFragment result = pay(main, dialog, R.string.paytype_alipay);

    assertEquals(main.getString(R.string.tips_pay_fail), result.payResultInfo.getText().toString());
    assertEquals(main.getString(R.string.paytype_alipay), result.tvType.getText().toString());
    assertEquals("24.00", result.productPrice.getText().toString());
  }

  @Test
  public void productWithoutPlansIsLeftOutAndTheOthersShow() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewBuyFragment buy = openShop(main);
    // The product list now also holds a Pro package without plans; the Buy page rebuilds from it when the user comes back.
    GuestManager.pendingTasks.add(new Gson().fromJson(
        "{\"package_name\":\"Pro phone\",\"package_type\":\"pro\",\"module_list\":[]}", HardwareDeviceProduct.class));
    GuestManager.productsChanged = true;
    MallFragment mall = main.getMallFragment();
    touchText(mall.tablayout, (String) mall.tabTitles.get(1));
    touchText(mall.tablayout, (String) mall.tabTitles.get(0));
    assertEquals(2, buy.productInfoRv.getAdapter().getItemCount());
    assertNotNull(JobScreens.findText(buy.productInfoRv, "Standard phone"));
  }

  @Test
  public void paidOrderShowsSuccess() {
    BackendServer.paymentsPaid = true;
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    NewBuyFragment buy = openShop(main);

    PayResultFragment result = pay(main, payNow(buy.getView(), () -> buy.loadingDialog), R.string.paytype_alipay);

    assertEquals(main.getString(R.string.order_pay_succ), result.payResultInfo.getText().toString());
  }
}
