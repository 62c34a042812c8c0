/*
 * Binds the nine views UpgradeFragment uses by id from the fragment's root: the module list,
 * title, price panel, tips row and text, two tinted icons, a separator and the pay detail. unbind
 * nulls them all. UpgradeFragment's null checks on tvTitle and priceShowView cover calls made
 * while these fields are unbound.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.PayDetailLayout;
import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.PriceShowView;

public class UpgradeFragment_ViewBinding implements Unbinder {
    public UpgradeFragment target;

    public UpgradeFragment_ViewBinding(UpgradeFragment upgradeFragment, View source) {
        this.target = upgradeFragment;
        // Any missing id or mismatched type fails the whole binding here, with the quoted field
        // name in the error.
        upgradeFragment.featureList = Utils.findRequiredViewAsType(source, R.id.feature_list, "field 'featureList'", RecyclerView.class);
        upgradeFragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        upgradeFragment.priceShowView = Utils.findRequiredViewAsType(source, R.id.upgrade_pay_rl2, "field 'priceShowView'", PriceShowView.class);
        upgradeFragment.llTips = Utils.findRequiredViewAsType(source, R.id.ll_clean_tips, "field 'llTips'", LinearLayout.class);
        upgradeFragment.dataTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'dataTips'", TextView.class);
        upgradeFragment.ivCb = Utils.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", SVGImageView.class);
        upgradeFragment.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", SVGImageView.class);
        // spLine is needed only as a plain View, so no type check is made.
        upgradeFragment.spLine = Utils.findRequiredView(source, R.id.sp_line, "field 'spLine'");
        upgradeFragment.detailLayout = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'detailLayout'", PayDetailLayout.class);
    }

    @Override
    public final void unbind() {
        UpgradeFragment upgradeFragment = this.target;
        // target is cleared first, so a second unbind finds it null and throws.
        if (upgradeFragment != null) {
            this.target = null;
            upgradeFragment.featureList = null;
            upgradeFragment.tvTitle = null;
            upgradeFragment.priceShowView = null;
            upgradeFragment.llTips = null;
            upgradeFragment.dataTips = null;
            upgradeFragment.ivCb = null;
            upgradeFragment.ivQuestion = null;
            upgradeFragment.spLine = null;
            upgradeFragment.detailLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
