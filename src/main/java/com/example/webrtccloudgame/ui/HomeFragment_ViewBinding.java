/*
 * Binds the home fragment's layout to its fields and click handling, and undoes that binding on
 * request. The constructor looks up each view by resource id in the given source view and stores
 * it on the fragment. For eleven tappable views it also keeps the view in a field of its own and
 * attaches a HomeClickListener that carries the fragment and a distinct integer from 0 to 10.
 * unbind is meant to run once: it clears the fragment's view fields, detaches those eleven
 * listeners and drops every reference it holds.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dravefen.customview.view.DrawableTextView;
import com.example.webrtccloudgame.view.HomeCardLinerLayout;
import com.example.webrtccloudgame.view.SearchLayoutView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.StatusBarLayout;

import app.callback.HomeClickListener;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  public HomeFragment target;

  /**
   * Each view* field keeps a tapped view so unbind can remove its listener. For three of them
   * (batch select status, settings, message) this is the only reference, because the fragment has
   * no field for those views.
   */
  public View viewHomeOrder;

  public View viewHomeSearch;

  public View viewTvExit;

  public View viewTvCheckAll;

  public View viewTvOp;

  public View viewDeviceBatchSelectComplete;

  public View viewHomeRefresh;

  public View viewHomeGroupName;

  public View viewDeviceBatchSelectStatus;

  public View viewHomeSettings;

  public View viewTvMessage;

  /**
   * Every lookup here is required. ButterKnife's Utils.findRequiredView and findRequiredViewAsType
   * throw IllegalStateException naming the quoted field when the id is absent from source, and
   * castView throws when the view is not of the stated class. The layout must therefore contain
   * all of these ids with matching types.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.homeBar = Utils.findRequiredViewAsType(source, R.id.home_bar, "field 'homeBar'", StatusBarLayout.class);
    // Tappable views are looked up once as a plain View and then cast, so the same instance feeds
    // both the typed fragment field and the listener field.
    view = Utils.findRequiredView(source, R.id.home_order, "field 'homeOrder' and method 'onViewClicked'");
    target.homeOrder = Utils.castView(view, R.id.home_order, "field 'homeOrder'", DrawableTextView.class);
    viewHomeOrder = view;
    // The integer is the only thing that tells apart listeners built for the same fragment. Values
    // run from 2 to 9 in layout order, and 10, 0 and 1 are used for the last three views below.
    view.setOnClickListener(new HomeClickListener(target,2));
    target.llMulti = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'llMulti'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    // These three are stored as plain View, so no type check applies to them.
    target.bottomRechargeView = Utils.findRequiredView(source, R.id.ll_bottom_recharge_view, "field 'bottomRechargeView'");
    target.tvBottomRecharge = Utils.findRequiredView(source, R.id.tv_bottom_recharge, "field 'tvBottomRecharge'");
    target.topShadow = Utils.findRequiredView(source, R.id.top_shadow, "field 'topShadow'");
    view = Utils.findRequiredView(source, R.id.home_search, "field 'homeSearch' and method 'onViewClicked'");
    target.homeSearch = Utils.castView(view, R.id.home_search, "field 'homeSearch'", DrawableTextView.class);
    viewHomeSearch = view;
    view.setOnClickListener(new HomeClickListener(target,3));
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new HomeClickListener(target,4));
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", DrawableTextView.class);
    viewTvCheckAll = view;
    view.setOnClickListener(new HomeClickListener(target,5));
    view = Utils.findRequiredView(source, R.id.tv_op, "field 'tvOp' and method 'onViewClicked'");
    target.tvOp = Utils.castView(view, R.id.tv_op, "field 'tvOp'", TextView.class);
    viewTvOp = view;
    view.setOnClickListener(new HomeClickListener(target,6));
    view = Utils.findRequiredView(source, R.id.device_batch_select_complete_tv, "field 'deviceBatchSelectCompleteTv' and method 'onViewClicked'");
    target.deviceBatchSelectCompleteTv = Utils.castView(view, R.id.device_batch_select_complete_tv, "field 'deviceBatchSelectCompleteTv'", AppCompatTextView.class);
    viewDeviceBatchSelectComplete = view;
    view.setOnClickListener(new HomeClickListener(target,7));
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    target.refreshView2 = Utils.findRequiredViewAsType(source, R.id.refresh_view_2, "field 'refreshView2'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.home_refresh, "field 'homeRefresh' and method 'onViewClicked'");
    target.homeRefresh = Utils.castView(view, R.id.home_refresh, "field 'homeRefresh'", ImageView.class);
    viewHomeRefresh = view;
    view.setOnClickListener(new HomeClickListener(target,8));
    target.homeCounter = Utils.findRequiredViewAsType(source, R.id.home_counter, "field 'homeCounter'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.home_group_name, "field 'currGroupName' and method 'onViewClicked'");
    target.currGroupName = Utils.castView(view, R.id.home_group_name, "field 'currGroupName'", DrawableTextView.class);
    viewHomeGroupName = view;
    view.setOnClickListener(new HomeClickListener(target,9));
    target.deviceContainer = Utils.findRequiredViewAsType(source, R.id.home_container, "field 'deviceContainer'", DiscreteScrollView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchLayoutView.class);
    target.homeCardView = Utils.findRequiredViewAsType(source, R.id.big_card, "field 'homeCardView'", HomeCardLinerLayout.class);
    target.deviceContainerGrid = Utils.findRequiredViewAsType(source, R.id.home_container_grid, "field 'deviceContainerGrid'", RecyclerView.class);
    // The fragment has no field for this view or the next two; only the listener is wired, and the
    // view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.device_batch_select_status_tv, "method 'onViewClicked'");
    viewDeviceBatchSelectStatus = view;
    view.setOnClickListener(new HomeClickListener(target,10));
    view = Utils.findRequiredView(source, R.id.home_settings, "method 'onViewClicked'");
    viewHomeSettings = view;
    view.setOnClickListener(new HomeClickListener(target,0));
    view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
    viewTvMessage = view;
    view.setOnClickListener(new HomeClickListener(target,1));
  }

  @Override
  public final void unbind() {
    // Copying to a local and clearing this.target first makes a repeated call fail with the
    // exception below instead of clearing the fields twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the view hierarchy it would otherwise keep holding;
    // the fragment must not touch these fields after unbind.
    target.homeBar = null;
    target.homeOrder = null;
    target.llMulti = null;
    target.llNormal = null;
    target.bottomRechargeView = null;
    target.tvBottomRecharge = null;
    target.topShadow = null;
    target.homeSearch = null;
    target.llTime = null;
    target.tvTime = null;
    target.tvExit = null;
    target.tvCheckAll = null;
    target.tvOp = null;
    target.deviceBatchSelectCompleteTv = null;
    target.refreshView = null;
    target.refreshView2 = null;
    target.homeRefresh = null;
    target.homeCounter = null;
    target.currGroupName = null;
    target.deviceContainer = null;
    target.rlSearch = null;
    target.searchView = null;
    target.homeCardView = null;
    target.deviceContainerGrid = null;

    // Setting each listener to null breaks the link from view to listener, and every listener
    // holds the fragment. The view fields are nulled right after, so the binding itself holds no
    // views either.
    viewHomeOrder.setOnClickListener(null);
    viewHomeOrder = null;
    viewHomeSearch.setOnClickListener(null);
    viewHomeSearch = null;
    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvCheckAll.setOnClickListener(null);
    viewTvCheckAll = null;
    viewTvOp.setOnClickListener(null);
    viewTvOp = null;
    viewDeviceBatchSelectComplete.setOnClickListener(null);
    viewDeviceBatchSelectComplete = null;
    viewHomeRefresh.setOnClickListener(null);
    viewHomeRefresh = null;
    viewHomeGroupName.setOnClickListener(null);
    viewHomeGroupName = null;
    viewDeviceBatchSelectStatus.setOnClickListener(null);
    viewDeviceBatchSelectStatus = null;
    viewHomeSettings.setOnClickListener(null);
    viewHomeSettings = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
  }
}
