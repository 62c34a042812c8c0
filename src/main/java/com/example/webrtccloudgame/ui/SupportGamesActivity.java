/*
 * Shows the list of supported apps for one package. The screen reads a package type and name from
 * its launch intent, titles itself with the name, and asks a StatusPresenter for the status list
 * of that type. The answer arrives through setSupportApps, which fills the recycler view. The
 * refresh, error and loading callbacks do nothing.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import butterknife.BindView;

import com.example.webrtccloudgame.adapter.SupportAppAdapter;
import com.zalverio.telribex.R;

import contract.ProductLoadCallback;

import java.util.List;

import app.account.StatusPresenter;

public class SupportGamesActivity extends BaseActivity implements ProductLoadCallback {

    public String packageType;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcv_supports)
    RecyclerView rcvSupports;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @Override
    public final void initViews() {
        // The presenter must be created and attached before requestStatus at the end of this
        // method, which casts it back to StatusPresenter.
        presenter = new StatusPresenter();
        presenter.attachView(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_title_back);
        toolbar.setNavigationOnClickListener(view -> finish());
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // packageType stays null when the intent has no "package_type" extra, and it is passed to
        // the presenter as is.
        packageType = getIntent().getStringExtra("package_type");
        toolbarTitleTv.setText(getString(R.string.support_games_title, getIntent().getStringExtra("package_name")));
        ((StatusPresenter) presenter).requestStatus(0, packageType);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_support_games;
    }
    @Override
    public final void onRefresh(){
    }
    @Override
    public final void setSupportApps(List list, int total) {
        // Each result builds a new adapter and layout manager instead of updating the old adapter.
        // The 0 is passed through to the adapter unchanged.
        SupportAppAdapter supportAppAdapter=new SupportAppAdapter(list,0,this);
        rcvSupports.setAdapter(supportAppAdapter);
        rcvSupports.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public final void onError(int statusCode, String message){

    }

    @Override
    public final void hideLoading(){

    }
}
