/*
 * Shows the signed-in account's details, taken from the static Session fields, and offers a
 * profile menu and a logout button. AccountActivity_ViewBinding assigns the @BindView fields and
 * routes logout clicks to onViewClicked. initViews reads those fields, so binding has to happen
 * before it runs. Picking menu_modify opens a MenuDialog, and the dialog reports the user's choice
 * back through onMenuItemClick. Choosing profile_modify there starts ProfileActivity for a result.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.zalverio.telribex.R;

import app.cloud.client.MenuItemCallback;
import app.base.BaseActivity;
import app.telribex.Session;
import app.cloud.client.widget.MenuDialog;

public class AccountActivity extends BaseActivity implements MenuItemCallback {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.detail_img)
    public AppCompatImageView detailImg;
    @BindView(R.id.user_nick_name)
    public TextView userNickName;
    @BindView(R.id.user_id)
    public TextView userId;
    @BindView(R.id.nick_name)
    public TextView nickName;
    @BindView(R.id.phone_number)
    public TextView phoneNumber;
    @BindView(R.id.email_account)
    public TextView emailAccount;
    @BindView(R.id.detail_content)
    public CoordinatorLayout detailContent;
    @BindView(R.id.btn_logout)
    public TextView logoutBtn;
    /**
     * Created on the first menu_modify selection and reused after that, so the dialog's listener
     * is set only once.
     */
    public MenuDialog menuDialog=null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void initViews() {
        setSupportActionBar(toolbar);
        toolbar.setTitle("设置");
        toolbar.setNavigationIcon(R.mipmap.memu_back);
        // The toolbar's navigation icon acts as back: it closes this screen without a result.
        toolbar.setNavigationOnClickListener(view -> finish());

        // Both the phone and user-id rows show the same Session.username value.
        phoneNumber.setText(Session.username);
        userId.setText(Session.username);
        nickName.setText(Session.alias);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only menu_modify opens the dialog, but every item, this one included, still falls
        // through to the superclass.
        if(item.getItemId()==R.id.menu_modify){
            if(menuDialog==null){
                menuDialog=new MenuDialog(activity);
                menuDialog.listener=this;
            }
            menuDialog.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Taps arrive here from the debouncing listener that AccountActivity_ViewBinding puts on
     * btn_logout. The switch has a single case, so any other id does nothing.
     */
    @OnClick(R.id.btn_logout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                // Session.logout clears the session and the stored username and token; the
                // activity then closes.
                Session.logout(0);
                finish();
                break;
        }
    }

    /**
     * MenuDialog calls this through the listener set in onOptionsItemSelected. Request code 4096
     * is used, but onActivityResult below only delegates to the superclass, so the returned result
     * is never read.
     */
    @Override
    public void onMenuItemClick(int  menuItem) {
        switch (menuItem){
            case R.id.profile_modify:
                Intent intent=new Intent(activity, ProfileActivity.class);
                startActivityForResult(intent,4096);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
