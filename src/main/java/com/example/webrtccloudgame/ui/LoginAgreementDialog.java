/*
 * Shows a dialog whose text asks the user to read and accept the user agreement and the privacy
 * policy, each shown as a tappable link to a page built by WebUrlHelper. initViews() builds the
 * text piece by piece and turns on link handling. onViewClicked() dismisses the dialog on either
 * button, and on confirm only it calls the AgreementCallback that a caller stored in
 * agreementCallback.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;

import app.base.AgreementCallback;
import app.dialog.BaseDialog;
import app.span.AgreementClickableSpan;
import app.web.WebUrlHelper;

public class LoginAgreementDialog extends BaseDialog {

  /**
   * Optional; when left null, confirming only dismisses the dialog.
   */
  public AgreementCallback agreementCallback;

  @BindView(R.id.tv_agreement)
  TextView userAgreementView;

  public LoginAgreementDialog(Context context) {
    super(context);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.dialog_login_agreement;
  }

  @Override
  public final void initViews() {
    // Tapping outside the dialog closes it the way cancel does, without calling the callback.
    setCanceledOnTouchOutside(true);
    String prefix = getContext().getString(R.string.read_and_agree);
    userAgreementView.setText(prefix);
    String str = getContext().getString(R.string.about_agreement);
    SpannableString ss = new SpannableString(str);
    //user agreement
    ss.setSpan(
        new AgreementClickableSpan(
            getContext(),
            null,
            WebUrlHelper.buildUrl(getContext(), "/agreement.html")),
        0,
        str.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The text grows as prefix, agreement link, connector, privacy link, newline and tips; append
    // keeps each span, so the order of these appends is the order on screen.
    userAgreementView.append(ss);
    //privacy agreement
    str = getContext().getString(R.string.common_and);
    userAgreementView.append(str);
    String privacy = getContext().getString(R.string.about_privacy);
    SpannableString spannableString = new SpannableString(privacy);
    spannableString.setSpan(
        new AgreementClickableSpan(
            getContext(),
            privacy,
            WebUrlHelper.buildUrl(getContext(), "/privacy.html")),
        0,
        privacy.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    userAgreementView.append(spannableString);
    str = getContext().getString(R.string.tips_protect_info);
    userAgreementView.append("\n" + str);
    // Without LinkMovementMethod the clickable spans are drawn but ignore taps.
    userAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @OnClick({R.id.submit_sure, R.id.submit_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.submit_sure:
        // The callback is read into a local before dismiss(), so onConfirm() runs after the dialog
        // has closed.
        AgreementCallback callback = this.agreementCallback;
        dismiss();
        if (callback != null) {
          callback.onConfirm();
        }
        break;
      case R.id.submit_cancel:
        dismiss();
        break;
    }
  }
}
