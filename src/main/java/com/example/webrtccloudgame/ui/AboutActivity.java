/*
 * Shows the app's about page: a toolbar whose back arrow finishes the activity, the version name
 * of the app's own package, and two rows. The contact row opens an AboutDialog, and the agreement
 * row opens WebViewActivity with a url and a title extra.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.base.BaseActivity2;
import app.telribex.TelriBexUtils;
import app.web.WebUrlHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.view.AboutItemView;
import com.example.webrtccloudgame.dialog.AboutDialog;
import com.zalverio.telribex.R;

public class AboutActivity extends BaseActivity2 {

    @BindView(R.id.about_app_version)
    AboutItemView appVersion;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Override
    public final void initViews() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText(getString(R.string.about_us));
        toolbar.setNavigationIcon(R.drawable.ic_title_back);
        toolbar.setNavigationOnClickListener(view -> finish());
        appVersion.setText(TelriBexUtils.getAppVersionName(activity, activity.getPackageName()));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_about;
    }


    /**
     * The view binding wires both rows to this method, and the switch tells them apart by view id.
     */
    @OnClick({R.id.about_anno, R.id.about_contact})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.about_contact:
                AboutDialog dialog = new AboutDialog(activity);
                dialog.show();
                break;
            case R.id.about_anno:
                Intent intent = new Intent(activity, WebViewActivity.class);
                // WebUrlHelper turns the "/agreement.html" path into the full url handed to the
                // web view screen.
                intent.putExtra("url", WebUrlHelper.buildUrl(view.getContext(), "/agreement.html"));
                intent.putExtra("title", getString(R.string.about_agreement));
                startActivity(intent);
                break;
        }
    }
}
