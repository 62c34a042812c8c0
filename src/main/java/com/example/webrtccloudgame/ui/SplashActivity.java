/*
 * Shows the launch screen. On first run it displays a consent card with clickable agreement,
 * privacy and third-party SDK links. Once the user agrees, stored as user_agree "1", it
 * initialises UMConfigure and starts a countdown timer. On later launches initViews finds the
 * stored flag and goes straight to the countdown. Tapping either home target cancels a running
 * countdown and opens MainActivity for a logged-in session, or the login screen otherwise, then
 * finishes. Refusing ends the process. onCreate also closes a duplicate launcher instance that
 * lands on top of an existing task.
 */
package com.example.webrtccloudgame.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.commonsdk.UMConfigure;
import com.zalverio.telribex.R;

import app.base.BaseActivity2;
import app.base.ServiceCallbacks;
import app.callback.SplashCountDownTimer;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.web.WebUrlHelper;
import app.span.AgreementClickableSpan;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity2 implements ServiceCallbacks {

    public static final int INITIAL_INDEX = 0;
    private static final String AGREEMENT_PATH = "/agreement.html";
    private static final String PRIVACY_PATH = "/privacy.html";
    private static final String AUTHORIZE_PATH = "/authorize.html";

    @BindView(R.id.btn_refuse)
    TextView btnRefuse;
    @BindView(R.id.btn_agree)
    TextView btnAgree;
    @BindView(R.id.user_agreement_text)
    TextView agreementText;
    @BindView(R.id.user_agreement_text2)
    TextView agreementText2;
    @BindView(R.id.user_agreement)
    CardView userAgreement;
    @BindView(R.id.user_guide)
    ViewPager userGuide;
    @BindView(R.id.splash_indicator_ll)
    LinearLayout splashIndicatorLl;
    @BindView(R.id.splash_indicator_1)
    View splashIndicator1;
    @BindView(R.id.splash_indicator_2)
    View splashIndicator2;
    @BindView(R.id.to_home)
    TextView toHomeBtn;
    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.iv_splash_title_bottom)
    ImageView ivSplashTitleBottom;
    @BindView(R.id.cl_cn)
    View clCn;
    @BindView(R.id.cl_en)
    View clEn;
    /**
     * Timer started by dismissAgreement; onViewClicked reads its isStarted and isFinished flags to
     * decide whether a cancel is needed before leaving.
     */
    public SplashCountDownTimer splashAdHelper;
    private List<View> pageVies = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // Full-screen is requested here, at the moment the layout id is asked for; finish() later
        // forces the window back out of full-screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    public void initViews() {
        if (clCn != null) {
            clCn.setVisibility(View.VISIBLE);
        }
        if (clEn != null) {
            clEn.setVisibility(View.GONE);
        }
        if (ivSplashTitleBottom != null) {
            ivSplashTitleBottom.setImageResource(R.drawable.ic_splash_title3);
        }
        // Each of the three link spans covers its whole string, so the full label is tappable. The
        // agreement link passes a null title, while the privacy and SDK links pass their own title
        // strings.
        String userAgreementText = getResources().getString(R.string.about_agreement);
        SpannableString userAgreementSpan = new SpannableString(userAgreementText);
        userAgreementSpan.setSpan(new AgreementClickableSpan(this,null,WebUrlHelper.buildUrl(this, AGREEMENT_PATH)), 0, userAgreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String userPrivacyText = getResources().getString(R.string.about_privacy);
        SpannableString userPrivacySpan = new SpannableString(userPrivacyText);
        userPrivacySpan.setSpan(new AgreementClickableSpan(this, getString(R.string.about_privacy), WebUrlHelper.buildUrl(this, PRIVACY_PATH)), 0, userPrivacyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String userThirdSdkDirectoryText = getString(R.string.about_third_sdk_directory);
        SpannableString userThirdSdkDirectorySpan = new SpannableString(userThirdSdkDirectoryText);
        userThirdSdkDirectorySpan.setSpan(new AgreementClickableSpan(this, getString(R.string.about_third_sdk_directory_title), WebUrlHelper.buildUrl(this, AUTHORIZE_PATH)), 0, userThirdSdkDirectoryText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String partOfUserAgreementSeparator = getString(R.string.splash_agreement_separator);
        SpannableStringBuilder agreementTextWithIndent = applyIndentHighlight(getString(R.string.xysc_agreement1));
        agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent)); // Make clicked highlight transparent
        // setText comes first, then the appends run in order: lead text, agreement link,
        // separator, privacy link, last separator, SDK list link, closing text. Reordering these
        // appends changes the sentence the user reads.
        agreementText.setText(agreementTextWithIndent);
        agreementText.append(userAgreementSpan);
        agreementText.append(partOfUserAgreementSeparator);
        agreementText.append(userPrivacySpan);
        agreementText.append(getString(R.string.splash_agreement_separator_last));
        agreementText.append(userThirdSdkDirectorySpan);
        agreementText.append(getString(R.string.xysc_agreement3));
        // Without LinkMovementMethod the ClickableSpans still render, but taps on them are not
        // delivered to the spans.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder agreementText2WithIndent = applyIndentHighlight(getString(R.string.xysc_agreement4));
        agreementText2.setText(agreementText2WithIndent);

        // Created before the consent check because dismissAgreement and onViewClicked both
        // dereference it, whichever branch runs.
        splashAdHelper = new SplashCountDownTimer(this);

        // getConfigString falls back to "0" when the key is absent, so a first launch takes the
        // else branch and shows the consent card. The agree button stores the same key as "1".
        if ("1".equals(TelriBexUtils.getConfigString(activity, "user_agree", "0"))) {
            UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

            dismissAgreement();
        } else {
            // Until the user answers, the guide pager, page indicators and home button stay
            // hidden, so the consent card is the only interactive content.
            userAgreement.setVisibility(View.VISIBLE);
            userGuide.setVisibility(View.GONE);
            splashIndicatorLl.setVisibility(View.GONE);
            toHomeBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Makes a leading "缩进" placeholder transparent so the text appears indented.
     */
    public static SpannableStringBuilder applyIndentHighlight(String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        String prefix = "缩进";
        // Example: "缩进Hello" gets a transparent span over its first two characters, which keep
        // their width, so "Hello" appears shifted right. Text without the prefix is returned with
        // no span.
        if (text != null && text.startsWith(prefix) && text.length() >= prefix.length()) {
            ssb.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, prefix.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public void dismissAgreement() {
        // toHomeBtn's visibility is left as it is; only the consent card, pager and indicators are
        // hidden here.
        userAgreement.setVisibility(View.GONE);
        userGuide.setVisibility(View.GONE);
        splashIndicatorLl.setVisibility(View.GONE);

        // isStarted is set before start(), so a tap arriving at any point afterwards sees a
        // running timer and cancels it.
        splashAdHelper.isStarted = true;
        splashAdHelper.start();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.to_home, R.id.splash_home, R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_home:
            case R.id.splash_home:
                // Only a started, unfinished timer is cancelled, which keeps it from firing after
                // this activity has navigated away. Navigation proceeds either way.
                if (splashAdHelper.isStarted && !splashAdHelper.isFinished) {
                    splashAdHelper.cancel();
                }
                navigateToHome();
                break;

            case R.id.btn_agree:
                // Persists consent to the private cp_config preferences with apply(), which writes
                // asynchronously. Analytics init then follows, matching the already-agreed path in
                // initViews.
                SharedPreferences.Editor editor = activity.getSharedPreferences("cp_config", Context.MODE_PRIVATE).edit();
                editor.putString("user_agree", "1");
                editor.apply();

                UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                dismissAgreement();
                break;

            case R.id.btn_refuse:
                // Ends the process without saving user_agree, so the consent card is shown again
                // on the next launch.
                System.exit(0);
                break;
        }
    }

    public void navigateToHome() {
        Intent intent;
        // Logged-in sessions go to MainActivity. Otherwise the login screen opens with an
        // analytics_login_source extra of cold_start.
        if (Session.isLoggedIn()) {
            intent = new Intent(activity, MainActivity.class);
        } else {
            intent = new Intent(activity, Login2Activity.class).putExtra("analytics_login_source", "cold_start");
        }
        startActivity(intent);
        // finish() removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public void onGranted(int requestCode) {
        // requestCode is not examined. Grant and denial both store user_permission as "1" and
        // continue to the countdown.
        SharedPreferences.Editor editor = activity.getSharedPreferences("cp_config", Context.MODE_PRIVATE).edit();
        editor.putString("user_permission", "1");
        editor.apply();
        dismissAgreement();
    }

    @Override
    public void onDenied(int requestCode) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("cp_config", Context.MODE_PRIVATE).edit();
        editor.putString("user_permission", "1");
        editor.apply();
        dismissAgreement();
    }

    @Override
    public void finish() {
        // Forces the window out of full-screen before closing, undoing the flag set in
        // getLayoutId.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app is launched again from the launcher while its task already exists, Android
        // may start this activity on top. Finishing here returns the user to the existing task
        // instead of repeating the splash.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }
}
