package com.example.webrtccloudgame.ui;

import static com.example.webrtccloudgame.ui.JobScreens.dialogWindow;
import static com.example.webrtccloudgame.ui.JobScreens.touch;
import static com.example.webrtccloudgame.ui.JobScreens.touchText;
import static com.example.webrtccloudgame.ui.ShopBuyTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import androidx.fragment.app.Fragment;
import app.callback.PayDialog;
import app.telribex.GuestManager;
import backend.StandIns;
import com.example.webrtccloudgame.adapter.DeviceViewHolder;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.zalverio.telribex.R;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2 of the shop: renew and upgrade phones, from the Mall's pages and from the home page, up to the unpaid result. */
@RunWith(RobolectricTestRunner.class)
public class ShopRenewTest {

  MainActivity main;

  @Before
  public void setUp() throws Exception {
    StandIns.startBackend();
    StandIns.signIn();
    GuestManager.pendingTasks.clear();
    GuestManager.finishedTasks.clear();
    GuestManager.guests.clear();
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  @After
  public void tearDown() {
    StandIns.stopBackend();
  }

  /** Opens the Mall page of that tab once it lists Phone 1. */
  View mallPage(int tab) {
    return mallPage(tab, "Phone 1");
  }

  /** Opens the Mall page of that tab once it lists a phone whose name holds that text. */
  View mallPage(int tab, String phone) {
    // The renew products, which these pages list the phones by, come with the app's start.
    await(() -> !GuestManager.finishedTasks.isEmpty());
    touch(main.findViewById(R.id.page_2));
    touchText(main.getMallFragment().tablayout, main.getString(tab));
    View page = ((Fragment) main.getMallFragment().fragments.get(tab == R.string.mall_tab_2 ? 1 : 2)).getView();
    await(() -> JobScreens.findText(page, phone) != null);
    return page;
  }

  /** Opens the Mall page of that tab, taps Phone 1 in its list and goes on; returns the screen that starts. */
  RechargeActivity pickPhone1On(int tab) {
    View page = mallPage(tab);
    touchText(page, "Phone 1");
    touch(page.findViewById(R.id.device_pay_next_actv));
    return started();
  }

  RechargeActivity started() {
    RechargeActivity next = Robolectric.buildActivity(RechargeActivity.class, JobScreens.next(main, RechargeActivity.class)).setup().get();
    await(() -> next.rechargeFragment != null || next.upgradeFragment != null && !next.upgradeFragment.deviceModules.isEmpty());
    JobScreens.frames(next.getWindow().getDecorView());
    return next;
  }

  /** Picks 7 days, pays with Alipay and checks the total the pay dialog showed and the unpaid result. */
  void renewFor7Days(RechargeActivity renew, String total) {
    touchText(renew.getWindow().getDecorView(), "7 days");
    await(() -> renew.rechargeFragment.calculatedPrice != null && total.equals(renew.rechargeFragment.calculatedPrice.getTotal_amount()));
    payAndSeeItUnpaid(renew, total);
  }

  void payAndSeeItUnpaid(RechargeActivity screen, String total) {
    PayDialog dialog = ShopBuyTest.payNow(screen.getWindow().getDecorView(), () -> screen.loadingDialog);
    assertEquals(total, dialog.totalText.getText().toString());
    PayResultFragment result = ShopBuyTest.pay(main, dialog, R.string.paytype_alipay);
    assertEquals(main.getString(R.string.tips_pay_fail), result.payResultInfo.getText().toString());
  }

  @Test
  public void mallTabsShowTheirWordsOnTheProductColoursAndOpenTheirPages() {
    MallFragment mall = main.getMallFragment();
    ShopBuyTest.openShop(main);
    JobScreens.assertReadable(JobScreens.findText(mall.tablayout, (String) mall.tabTitles.get(0)));
    for (int page = 1; page <= 2; page++) {
      String word = (String) mall.tabTitles.get(page);
      touchText(mall.tablayout, word);
      assertEquals(page, mall.viewpager.getCurrentItem());
      JobScreens.assertReadable(JobScreens.findText(mall.tablayout, word));
      assertTrue(((Fragment) mall.fragments.get(page)).getView().isShown());
    }
  }

  @Test
  public void renewsAPhoneFromTheMallRenewPage() {
    RechargeActivity renew = pickPhone1On(R.string.mall_tab_2);
    assertEquals("{\"c1\":\"g0001a7c3e21\"}", renew.uuid);
    renewFor7Days(renew, "12.00");
  }

  @Test
  public void renewPickerClosesAndReopensAGroupAndPicksItWhole() {
    View page = mallPage(R.string.mall_tab_2);
    // The welcome message lies over the list until it is closed.
    View welcome = main.findViewById(R.id.message_box_parent_cv);
    await(welcome::isShown);
    touchText(welcome, "Close");
    // A tap on the open group's header closes it; a second tap opens it again.
    touchText(page, "Default group");
    assertNull(JobScreens.findText(page, "Phone 1"));
    touchText(page, "Default group");
    assertNotNull(JobScreens.findText(page, "Phone 1"));
    // The group's Select all picks both its phones, and Next renews the two.
    View group = JobScreens.findText(page, "Default group");
    while (!(group.getParent() instanceof DeviceSelectionView)) {
      group = (View) group.getParent();
    }
    touchText(group, main.getString(R.string.common_choose_all));
    assertNotNull(JobScreens.findText(page, main.getString(R.string.dialog_select_count, 2)));
    touch(page.findViewById(R.id.device_pay_next_actv));
    assertEquals("{\"c1\":\"g0001a7c3e21-g0002b81f4d9\"}", started().uuid);
  }

  @Test
  public void renewAndUpgradePagesListThePhonesOfTheirOwnProduct() {
    // The Pro product comes first; the phones' modules keep Standard first.
    await(() -> !GuestManager.finishedTasks.isEmpty());
    Collections.reverse(GuestManager.finishedTasks);
    View welcome = main.findViewById(R.id.message_box_parent_cv);
    for (int tab : new int[] {R.string.mall_tab_2, R.string.mall_tab_3}) {
      // Page 0 is the Pro phone's: it lists the Pro phone and not the Standard ones, and Next takes it.
      View page = mallPage(tab, " phone");
      if (tab == R.string.mall_tab_2) {
        // The welcome message lies over the list until it is closed.
        await(welcome::isShown);
        touchText(welcome, "Close");
      }
      touchText(page, "Work phone");
      assertNull(JobScreens.findText(page, "Phone 1"));
      touch(page.findViewById(R.id.device_pay_next_actv));
      assertEquals("{\"c2\":\"g0003c5e9a07\"}", started().uuid);
    }
  }

  @Test
  public void renewsTwoPhonesFromTheMultiSelectBar() {
    HomeFragment home = main.getHomeFragment();
    await(() -> HomePhonesTest.uuids().size() == 4);
    HomePhonesTest.selectTheFirstTwoPhones(home);
    touch(main.findViewById(R.id.main_patch_device));
    touchText(dialogWindow(), "Renew");

    RechargeActivity renew = started();
    assertEquals("{\"c1\":\"g0001a7c3e21-g0002b81f4d9\"}", renew.uuid);
    // 7 days of the Standard phone for each of the two: 2 x 12.00.
    renewFor7Days(renew, "24.00");
  }

  @Test
  public void renewsTheExpiredPhoneFromItsCard() {
    HomeFragment home = main.getHomeFragment();
    await(() -> HomePhonesTest.uuids().size() == 4);
    home.deviceContainer.scrollToPosition(3);
    JobScreens.frames(main.getWindow().getDecorView());
    touch(((DeviceViewHolder) home.deviceContainer.findViewHolderForAdapterPosition(3)).moreInfoButton);
    touch(home.deviceSheet.llOver.findViewById(R.id.btn_over_renew));

    RechargeActivity renew = started();
    assertEquals("{\"c2\":\"g0004d2b6c18\"}", renew.uuid);
    // The title and the back arrow show on the product's background.
    JobScreens.assertReadable(renew.tvTitle);
    JobScreens.assertReadable(renew.ivBack);
    renewFor7Days(renew, "12.00");
    touch(renew.ivBack);
    assertTrue(renew.isFinishing());
  }

  @Test
  public void upgradesAPhoneFromTheMallUpgradePage() {
    RechargeActivity upgrade = pickPhone1On(R.string.mall_tab_3);
    touchText(upgrade.getWindow().getDecorView(), "Pro phone");
    // Standard to Pro over 30 days: 90.00 - 45.00.
    await(() -> upgrade.upgradeFragment.calPrice != null);
    assertEquals("45.00", upgrade.upgradeFragment.calPrice.getTotal_amount());
    payAndSeeItUnpaid(upgrade, "45.00");
  }
}
