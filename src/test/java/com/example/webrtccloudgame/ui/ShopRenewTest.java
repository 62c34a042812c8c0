package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.ShopBuyTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import backend.StandIns;
import com.zalverio.telribex.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2 of the shop: renew and upgrade one phone (RechargeActivity 6 and 2, started as the renew page and the home page start them). */
@RunWith(RobolectricTestRunner.class)
public class ShopRenewTest {

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
  }

  @After
  public void tearDown() {
    StandIns.stopBackend();
  }

  @Test
  public void renewOnePhoneOrdersForThatPhone() {
    Intent intent = new Intent().putExtra("pay_type", 6).putExtra("module", "std").putExtra("devicename", "Standard phone")
        .putExtra("uuid", "{\"c1\":\"g0001a7c3e21\"}");
    RechargeActivity renew = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    await(() -> renew.rechargeFragment != null && renew.rechargeFragment.productList.getAdapter() != null
        && renew.rechargeFragment.productList.getAdapter().getItemCount() > 0);
    RecyclerView options = renew.rechargeFragment.productList;
    options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    options.layout(0, 0, 1080, 1920);
    options.getChildAt(1).performClick();
    // The phone's own model (Standard phone), 7 days.
    await(() -> renew.rechargeFragment.calculatedPrice != null && "12.00".equals(renew.rechargeFragment.calculatedPrice.getTotal_amount()));
    shadowOf(Looper.getMainLooper()).idle();
    renew.rechargeFragment.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
    await(() -> renew.loadingDialog != null && renew.loadingDialog.loaded);
    assertEquals("12.00", renew.loadingDialog.totalText.getText().toString());
  }

  @Test
  public void upgradeOnePhoneOrdersForThatPhone() {
    Intent intent = new Intent().putExtra("pay_type", 2).putExtra("module", "std").putExtra("devicename", "Standard phone")
        .putExtra("uuid", "{\"c1\":\"g0001a7c3e21\"}");
    RechargeActivity upgrade = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
    await(() -> upgrade.upgradeFragment != null && !upgrade.upgradeFragment.deviceModules.isEmpty());
    RecyclerView modules = upgrade.upgradeFragment.featureList;
    modules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    modules.layout(0, 0, 1080, 1920);
    modules.getChildAt(0).performClick();
    // Standard to Pro over 30 days: 90.00 - 45.00.
    await(() -> upgrade.upgradeFragment.calPrice != null);
    assertEquals("45.00", upgrade.upgradeFragment.calPrice.getTotal_amount());
    shadowOf(Looper.getMainLooper()).idle();
    upgrade.upgradeFragment.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
    await(() -> upgrade.loadingDialog != null && upgrade.loadingDialog.loaded);
    assertEquals("45.00", upgrade.loadingDialog.totalText.getText().toString());
  }
}
