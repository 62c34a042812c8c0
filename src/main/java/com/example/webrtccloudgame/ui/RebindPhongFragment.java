/*
 * Drives the screen that moves the account to a new phone number. initViews resets the form, shows
 * the stored number masked and tracks the new number as it is typed. Clicks go to onViewClicked,
 * which checks the input and hands the work to a RebindListener taken from the host activity.
 * sendVerifyCode requests a code for either number. Confirming passes both six-character codes,
 * the new number and a third-party unbind choice to the listener, then goes back.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.BaseFragment;
import listener.RebindListener;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import app.dispatch.CountDownHelper;
import com.zalverio.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

public class RebindPhongFragment extends BaseFragment {


    /**
     * Cancelled in onDestroyView when set.
     */
    public CountDownHelper oldTimer;
    public CountDownHelper newTimer;
    public String sendCodeText;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rebind_old_phone_uet)
    UsernameEdiText rebindOldPhoneEt;
    @BindView(R.id.rebind_new_phone_uet)
    UsernameEdiText rebindNewPhoneEt;
    @BindView(R.id.rebind_old_code_uet)
    UsernameEdiText rebindOldCodeEt;
    @BindView(R.id.rebind_new_code_et)
    UsernameEdiText rebindNewCodeEt;
    @BindView(R.id.rebind_send_old_btn)
    TextView rebindSendOldBtn;
    @BindView(R.id.rebind_send_new_btn)
    TextView rebindSendNewBtn;

    @BindView(R.id.rebind_unbind_third_cb_qq)
    View reBindUnbindThirdCbQQ;
    @BindView(R.id.rebind_unbind_third_cb_wx)
    View reBindUnbindThirdCbWx;

    @BindView(R.id.rebind_sure_mb)
    TextView rebindSureMb;

    /**
     * Set only from the host activity in onAttach and cleared in onDetach; while it is null, every
     * click is ignored.
     */
    public RebindListener listener;
    /**
     * Holds the unmasked stored number, used when requesting a code for the old phone; the field
     * shows only the masked form.
     */
    public String oldPhone;
    public String newPhone;
    @BindView(R.id.content_view)
    View contentView;

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);

        listener = activity instanceof RebindListener ? (RebindListener) activity : null;
    }

    @Override
    public final void loadData() {

    }

    @Override
    public final void initViews() {
        contentView.setClickable(true);
        // Read from Session on each setup; if it is empty, the masking and the focus change below
        // are skipped.
        oldPhone = Session.phoneNumber;
        sendCodeText = getContext().getResources().getString(R.string.rebind_get_code);
        ivBack.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(oldPhone)) {
            String maskedPhone = TelriBexUtils.maskPhone(oldPhone);
            rebindOldPhoneEt.getEditText().setText(maskedPhone);
            // Turned off so the masked text cannot be focused by touch and edited.
            rebindOldPhoneEt.getEditText().setFocusableInTouchMode(false);
        }
        tvTitle.setText(R.string.rebind_phone);
        // newPhone is reset on every setup; the watcher on the new-phone field below keeps it in
        // step with what is typed there.
        newPhone = null;
        rebindOldCodeEt.getEditText().setText("");
        rebindNewPhoneEt.getEditText().setText("");
        rebindNewCodeEt.getEditText().setText("");

        TelriBexUtils.bindDigitInput(rebindNewPhoneEt.getEditText(), null);

        contentView.findViewById(R.id.ll_unbind);
        // Both unbind choices start off; their activated state is the selection read when
        // confirming.
        reBindUnbindThirdCbQQ.setActivated(false);
        reBindUnbindThirdCbWx.setActivated(false);

        rebindNewPhoneEt.usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                newPhone = s.toString().trim();
            }
        });

        // Re-enabled on each setup so both code buttons start usable.
        rebindSendOldBtn.setEnabled(true);
        rebindSendNewBtn.setEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.rebind_phone_dialog_layout;
    }

    @Override
    public final void onDetach() {
        listener = null;
        // marks the lifecycle call as handled
        super.onDetach();
    }

    @Override
    public final void onDestroyView() {
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        if (newTimer != null) {
            newTimer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick({
            R.id.rebind_sure_mb,
            R.id.rebind_send_new_btn,
            R.id.rebind_send_old_btn,
            R.id.rebind_unbind_third_qq,
            R.id.rebind_unbind_third_wx,
            R.id.iv_back
    })
    public void onViewClicked(View v) {
        // Clicks are dropped while there is no listener or the fragment has no view or is not
        // added, so none of the cases below runs after detach.
        if (listener==null||getView() == null || !isAdded()) return;

        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.rebind_sure_mb:
                String cpcode = rebindOldCodeEt.getEditText().getText().toString();
                // Each code must be non-blank and exactly 6 characters; e.g. "12345" is rejected
                // with a toast and nothing is sent.
                if (TelriBexUtils.isBlankText(cpcode) || cpcode.length() != 6) {
                    TelriBexUtils.makeToast(getContext(), getString(R.string.tips_code_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }

                String newCpCode = rebindNewCodeEt.getEditText().getText().toString();
                if (TelriBexUtils.isBlankText(newCpCode) || newCpCode.length() != 6) {
                    TelriBexUtils.makeToast(getContext(), getString(R.string.tips_code_wrong), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: only the wx view activated gives "wx", both activated give "all", and
                // neither leaves the empty string.
                String thirdPartyUnbindType = "";
                if (reBindUnbindThirdCbWx.isActivated() && reBindUnbindThirdCbQQ.isActivated()) {
                    thirdPartyUnbindType = "all";
                } else if (reBindUnbindThirdCbWx.isActivated()) {
                    thirdPartyUnbindType = "wx";
                } else if (reBindUnbindThirdCbQQ.isActivated()) {
                    thirdPartyUnbindType = "qq";
                }

                if (listener != null) {
                    listener.onRebind(cpcode, newPhone, newCpCode, thirdPartyUnbindType);
                }
                // Goes back right after handing off, so the screen closes without waiting for the
                // rebind outcome.
                getActivity().onBackPressed();
                break;
            case R.id.rebind_send_old_btn:
                // The old number comes from Session; the new one is whatever the watcher last saw
                // in the new-phone field.
                sendVerifyCode(oldPhone,true);
                break;
            case R.id.rebind_send_new_btn:
                sendVerifyCode(newPhone,false);
                break;
            case R.id.rebind_unbind_third_qq:
                // These cases only flip the view's activated flag; nothing is sent until
                // confirmation.
                reBindUnbindThirdCbQQ.setActivated(!reBindUnbindThirdCbQQ.isActivated());
                break;
            case R.id.rebind_unbind_third_wx:
                reBindUnbindThirdCbWx.setActivated(!reBindUnbindThirdCbWx.isActivated());
                break;
            default:
                break;
        }
    }

    public final void sendVerifyCode(String phone, boolean isOld) {
        // Example: a null or empty phone, such as the new number before anything is typed, shows
        // the check-number toast and no request is made.
        if (TextUtils.isEmpty(phone) || !TelriBexUtils.isPhoneNumber(phone)) {
            TelriBexUtils.makeToast(getContext(), getString(R.string.tips_check_phone_number), Toast.LENGTH_SHORT).show();
            return;
        }
        // isOld is true for the stored number and false for the typed one, telling the listener
        // which number the request is for.
        if (listener!=null) listener.sendCode(phone, isOld);
    }
}
