/*
 * One adapter class serves six list kinds, chosen once by the type passed to the constructor and
 * checked in every override. Types 0–2 show selectable file or app rows, type 3 shows license
 * codes, type 4 shows redemption results, and any other value shows guest devices with their
 * remaining time. onCreateViewHolder and onBindViewHolder must agree for each type, because bind
 * casts both the holder and the list element to the classes that type expects. For types 0–2, the
 * adapter only mirrors each bean's selection flag; a click is handed to the ItemClickListener
 * attached to that row.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceResultInfo;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.ArrayList;
import java.util.List;

import app.telribex.TelriBexUtils;
import app.ui.support.ViewHelper;

public final class ListItemAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference. For types 0–4 it must be an ArrayList, since those branches cast it; the
     * default type accepts any List of GuestListBean.
     */
    public final List items;
    /**
     * Fixed at construction: 0 batch files, 1 apps with radio buttons, 2 apps with checkboxes, 3
     * licenses, 4 redemption results, any other value guests.
     */
    public final int type;

    public ListItemAdapter(List data, int type) {
        this.type = type;
        this.items = data;
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the same size; for types 0–4, a list that is not an ArrayList fails
        // the cast with ClassCastException.
        switch (this.type) {
            case 0:
                return ((ArrayList) this.items).size();
            case 1:
                return ((ArrayList) this.items).size();
            case 2:
                return ((ArrayList) this.items).size();
            case 3:
                return ((ArrayList) this.items).size();
            case 4:
                return ((ArrayList) this.items).size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InstalledFileBean installedFileBean;
        String str;

        // A holder or element of the wrong class for the current type throws ClassCastException at
        // the casts below.
        switch (this.type) {
            case 0:
                BatchFileViewHolder batchFileViewHolder = (BatchFileViewHolder) holder;
                RegularFileBean regularFileBean = (RegularFileBean) ((ArrayList) this.items).get(position);
                batchFileViewHolder.fileName.setText(regularFileBean.getFileName());
                ConstraintLayout constraintLayout = batchFileViewHolder.parentLayout;
                // The container's activated state and the checkbox both mirror isSelected on every
                // bind, so a recycled row shows the current bean rather than the previous one.
                constraintLayout.setClickable(true);
                constraintLayout.setActivated(regularFileBean.isSelected());
                CheckBox checkBox = batchFileViewHolder.checkBox;
                checkBox.setVisibility(0);
                checkBox.setChecked(regularFileBean.isSelected());
                // The listener is built with the bean, the position and the same number as this
                // branch's type.
                constraintLayout.setOnClickListener(new ItemClickListener(this, regularFileBean, position, 0));
                return;
            case 1:
                RadioItemViewHolder radioItemViewHolder = (RadioItemViewHolder) holder;
                // Same pattern as type 0, but with a radio button reflecting
                // InstalledFileBean.isSelect.
                installedFileBean = (InstalledFileBean) ((ArrayList) this.items).get(position);
                radioItemViewHolder.label.setText(installedFileBean.getAppName());
                ConstraintLayout constraintLayout2 = radioItemViewHolder.container;
                constraintLayout2.setClickable(true);
                constraintLayout2.setActivated(installedFileBean.isSelect());
                RadioButton radioButton = radioItemViewHolder.radioButton;
                radioButton.setVisibility(0);
                radioButton.setChecked(installedFileBean.isSelect());
                constraintLayout2.setOnClickListener(new ItemClickListener(this, installedFileBean, position, 1));
                return;
            case 2:
                CheckItemViewHolder checkItemViewHolder = (CheckItemViewHolder) holder;
                // Shares type 0's layout but uses CheckItemViewHolder over InstalledFileBean.
                installedFileBean = (InstalledFileBean) ((ArrayList) this.items).get(position);
                checkItemViewHolder.label.setText(installedFileBean.getAppName());
                ConstraintLayout constraintLayout3 = checkItemViewHolder.container;
                constraintLayout3.setClickable(true);
                constraintLayout3.setActivated(installedFileBean.isSelect());
                CheckBox checkBox2 = checkItemViewHolder.checkBox;
                checkBox2.setVisibility(0);
                checkBox2.setChecked(installedFileBean.isSelect());
                constraintLayout3.setOnClickListener(new ItemClickListener(this, installedFileBean, position, 2));
                return;
            case 3:
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                LisenceInfo lisenceInfo = (LisenceInfo) ((ArrayList) this.items).get(position);
                productViewHolder.nameText.setText(lisenceInfo.getLisence());
                // The default color applies to an active code; either flag equal to "1" switches
                // to the tips gray, and a null flag counts as not set.
                int invalid = R.color.common_gray_pay_action;
                if (lisenceInfo.getInvalid() != null && lisenceInfo.getInvalid().equals("1")) {
                    invalid = R.color.common_tips_gray;
                }
                if (lisenceInfo.getActiwated() != null && lisenceInfo.getActiwated().equals("1")) {
                    invalid = R.color.common_tips_gray;
                }
                productViewHolder.nameText.setTextColor(productViewHolder.nameText.getResources().getColor(invalid));
                String matchNumber = lisenceInfo.getMatchNumber();
                // The match number is shown only when it is non-empty; otherwise its view is GONE,
                // so it takes no space.
                if (!TextUtils.isEmpty(matchNumber)) {
                    productViewHolder.valueText.setVisibility(0);
                    productViewHolder.valueText.setText(matchNumber);
                    return;
                } else {
                    productViewHolder.valueText.setVisibility(8);
                    return;
                }
            case 4: {
                LisenceResultViewHolder lisenceResultViewHolder = (LisenceResultViewHolder) holder;
                ArrayList arrayList = (ArrayList) this.items;
                LisenceResultInfo lisenceResultInfo = (LisenceResultInfo) arrayList.get(position);
                View view = lisenceResultViewHolder.itemView;
                Context context = view.getContext();
                String lisence = lisenceResultInfo.getLisence();
                lisenceResultViewHolder.lisence.setText(lisence);
                // getType must not be null, since equals is called on it directly. "success" with
                // a name tag gives the device message formatted with the name tag and uuid;
                // without one, the plain success text is shown.
                if (lisenceResultInfo.getType().equals("success")) {
                    if (!TextUtils.isEmpty(lisenceResultInfo.getName_tag())) {
                        String string = context.getString(R.string.license_redeem_success_device, lisenceResultInfo.getName_tag(), lisenceResultInfo.getUuid());
                        lisenceResultViewHolder.content.setText(string);
                    } else {
                        lisenceResultViewHolder.content.setText(R.string.license_redeem_success);
                    }
                } else {
                    String type = lisenceResultInfo.getType();
                    TextView textView = lisenceResultViewHolder.content;
                    CharSequence string;

                    // Each known failure type maps to its own message; an unrecognized type gets
                    // the same generic failure text as "fail".
                    if (type.equals("activated")) {
                        string = context.getString(R.string.license_redeem_already_redeemed);
                    } else {
                        if (type.equals("fail")) {
                            string = context.getString(R.string.license_redeem_failed);
                        } else if (type.equals("invalid")) {
                            string = context.getString(R.string.license_redeem_invalid_code);
                        } else if (type.equals("nostock")) {
                            string = context.getString(R.string.license_redeem_out_of_stock);
                        } else {
                            string = context.getString(R.string.license_redeem_failed);
                        }
                    }
                    textView.setText(string);
                }

                // The last row has its background cleared and every other row gets the line shape,
                // so separators sit only between rows.
                if (position == arrayList.size() - 1) {
                    view.setBackground(null);
                } else {
                    view.setBackgroundResource(R.drawable.table_line_item_shape);
                }
                return;
            }
            default:
                TextHolder textHolder = (TextHolder) holder;
                GuestListBean guestListBean = (GuestListBean) this.items.get(position);
                textHolder.firstText.setText(guestListBean.getNametag());
                Context context = textHolder.firstText.getContext();
                // endtime is read as epoch seconds. Blank text leaves the duration label empty
                // (null), and text that is not a number makes parseLong throw
                // NumberFormatException.
                String endtime = guestListBean.getEndtime();
                if (TelriBexUtils.isBlankText(endtime)) {
                    str = null;
                } else {
                    // remaining time in seconds
                    long parseLong = Long.parseLong(endtime) - (System.currentTimeMillis() / 1000);
                    // Zero or negative remaining time shows the expired text.
                    if (parseLong <= 0L) {
                        str = context.getString(R.string.expired);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        // Days take priority, then hours, then a less-than-an-hour label. For
                        // example, 90000 s gives days 1 and shows "1" plus the day string; 7200 s
                        // gives days 0 and hours 2 and shows "2" plus the hour string; 1800 s
                        // shows the less-than-hour text.
                        int days = (int) (parseLong / 86400);
                        int hours;
                        if (days > 0) {
                            hours = (int) ((parseLong - (days * 86400)) / 3600);
                        } else {
                            hours = (int) (parseLong / 3600);
                        }
                        if (days > 0) {
                            sb.append(days);
                            sb.append(context.getString(R.string.day));
                        } else if (hours > 0) {
                            sb.append(hours);
                            sb.append(context.getString(R.string.hour));
                        } else {
                            sb.append(context.getString(R.string.less_than_hour));
                        }
                        str = sb.toString();
                    }
                }
                textHolder.thirdText.setText(str);

                String number = guestListBean.getNumber();
                // The number is shown only when it is non-empty; otherwise its view is GONE.
                if (!TextUtils.isEmpty(number)) {
                    textHolder.secondText.setVisibility(0);
                    textHolder.secondText.setText(number);
                    return;
                } else {
                    textHolder.secondText.setVisibility(8);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            // Types 0 and 2 inflate the same item_batch_file layout with a checkbox but wrap it in
            // different holder classes; type 1 uses item_batch_start_file with a radio button
            // instead.
            case 0:
                View inflateView = ViewHelper.inflateView(viewGroup, R.layout.item_batch_file, viewGroup, false);
                BatchFileViewHolder batchFileViewHolder = new BatchFileViewHolder(inflateView);
                batchFileViewHolder.parentLayout = inflateView.findViewById(R.id.file_parent);
                batchFileViewHolder.checkBox = inflateView.findViewById(R.id.file_check);
                batchFileViewHolder.fileName = inflateView.findViewById(R.id.file_name);
                return batchFileViewHolder;
            case 1:
                View inflateView2 = ViewHelper.inflateView(viewGroup, R.layout.item_batch_start_file, viewGroup, false);
                RadioItemViewHolder radioItemViewHolder = new RadioItemViewHolder(inflateView2);
                radioItemViewHolder.container = inflateView2.findViewById(R.id.file_parent);
                radioItemViewHolder.radioButton = (RadioButton) inflateView2.findViewById(R.id.file_select_rb);
                radioItemViewHolder.label = inflateView2.findViewById(R.id.file_name);
                return radioItemViewHolder;
            case 2:
                View inflateView3 = ViewHelper.inflateView(viewGroup, R.layout.item_batch_file, viewGroup, false);
                CheckItemViewHolder checkItemViewHolder = new CheckItemViewHolder(inflateView3);
                checkItemViewHolder.container = inflateView3.findViewById(R.id.file_parent);
                checkItemViewHolder.checkBox = inflateView3.findViewById(R.id.file_check);
                checkItemViewHolder.label = inflateView3.findViewById(R.id.file_name);
                return checkItemViewHolder;
            case 3:
                // License rows expose only the code label and the match-number label that bind
                // type 3 fills.
                View inflateView4 = ViewHelper.inflateView(viewGroup, R.layout.item_lisence, viewGroup, false);
                ProductViewHolder productViewHolder = new ProductViewHolder(inflateView4);
                productViewHolder.nameText = inflateView4.findViewById(R.id.tv_lisence);
                productViewHolder.valueText = inflateView4.findViewById(R.id.tv_number);
                return productViewHolder;
            case 4:
                View inflateView5 = ViewHelper.inflateView(viewGroup, R.layout.item_lisence_result, viewGroup, false);
                LisenceResultViewHolder lisenceResultViewHolder = new LisenceResultViewHolder(inflateView5);
                lisenceResultViewHolder.lisence = inflateView5.findViewById(R.id.tv_lisence);
                lisenceResultViewHolder.content = inflateView5.findViewById(R.id.tv_content);
                return lisenceResultViewHolder;
            default:
                // Any type other than 0–4 uses the phone layout, with name, number and duration
                // labels.
                View inflateView6 = ViewHelper.inflateView(viewGroup, R.layout.item_lisence_phone, viewGroup, false);
                TextHolder textHolder = new TextHolder(inflateView6);
                textHolder.firstText = inflateView6.findViewById(R.id.tv_name);
                textHolder.secondText = inflateView6.findViewById(R.id.tv_number);
                textHolder.thirdText = inflateView6.findViewById(R.id.tv_duration);
                return textHolder;
        }
    }
}
