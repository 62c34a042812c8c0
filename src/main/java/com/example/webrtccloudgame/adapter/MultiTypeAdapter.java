/*
 * One RecyclerView adapter serves several lists, picked by a mode number fixed at construction: 0
 * is a device picker, 1 is client feature buttons, 2 is device groups, 3 is history user names, 4
 * is sub-accounts, and any other mode is guest devices for a DeviceSelectionView. The untyped
 * fields dataItems, host and source hold different objects in each mode. getItemCount,
 * getItemViewType, onCreateViewHolder and both onBindViewHolder overloads switch on the mode and
 * cast those fields. The fields must therefore hold the matching types before RecyclerView first
 * asks for a count or binds a row.
 */
package com.example.webrtccloudgame.adapter;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity2;
import app.telribex.TelriBexUtils;
import app.fenradex.GuestSelector;
import app.popup.DeviceViewHolder;
import app.ui.support.ViewHelper;

import com.example.webrtccloudgame.ui.DeviceGroupManagerActivity;
import com.example.webrtccloudgame.ui.SubAccountActivity;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.ClientBtnBean;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HistoryBean;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.SubAccount;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 多种列表共用的Adapter，由viewType区分
 */
public final class MultiTypeAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The mode chosen at construction. It differs from the viewType parameter of
     * onCreateViewHolder, which is the per-row type returned by getItemViewType.
     */
    public final int viewType;
    /**
     * This constructor sets only the mode and leaves dataItems, host and source null. A caller
     * must fill them first: modes 0 and 1 cast dataItems to LinkedList, mode 3 casts it to
     * ArrayList, and mode 1 reads a non-null host as DisplayMetrics.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }


    /**
     * A LinkedList in modes 0 and 1 and an ArrayList in modes 2, 3 and 4. The guest-device mode
     * counts and binds from source instead.
     */
    public Serializable dataItems;// 不同类型的参数


    /**
     * The group manager in mode 2, the sub-account screen in mode 4, and the DeviceSelectionView
     * in the guest-device mode. In mode 1 a non-null value must be DisplayMetrics, because dpToPx
     * casts it.
     */
    public Object host;// 持有外部类的引用

    /**
     * A LayoutInflater in modes 2 and 4, and the List of GuestListBean in the guest-device mode.
     * In mode 0 the bind step overwrites it with the DeviceInfo of the checked row.
     */
    public Object source;

    /**
     * Group-list mode: rows inflate through the activity's LayoutInflater, which is kept in source
     * for onCreateViewHolder.
     */
    public MultiTypeAdapter(ArrayList allData, BaseActivity2 activity, DeviceGroupManagerActivity deviceGroupManagerActivity) {
        super();
        this.viewType = 2;// 类型

        dataItems = allData;

        source = LayoutInflater.from(activity);

        host = deviceGroupManagerActivity;
    }
    /**
     * Sub-account mode, set up the same way as the group list, with the inflater kept in source.
     */
    public MultiTypeAdapter(ArrayList allData, BaseActivity2 context, SubAccountActivity subAccountActivity) {
        super();
        this.viewType = 4;// 类型

        dataItems = allData;

        source = LayoutInflater.from(context);

        host = subAccountActivity;
    }

    /**
     * Guest-device mode. It starts with an immutable empty list, so getItemCount returns 0 until
     * source is replaced with the real device list. dataItems stays null here.
     */
    public MultiTypeAdapter(DeviceSelectionView view) {
        super();
        this.viewType = 5;// 类型

        host = view;


        source = Collections.emptyList();// 适配器的数据源
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Dispatch is on the adapter's mode. The parameter only picks a layout inside modes 0, 4
        // and the default branch.
        switch (this.viewType) {
            case 0:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                Log.e("AppAdapter", "onCreateViewHolder");
                RecyclerView.ViewHolder viewHolder;
                // In mode 0, getItemViewType returns the position, so only row 0 gets the editable
                // brand/model layout and every later row gets a radio-and-label row. For example,
                // with three devices, row 0 is editable and rows 1 and 2 are radio rows.
                if (viewType == 0) {
                    viewHolder = new EditViewHolder(inflater.inflate(R.layout.item_input_device, parent, false));
                    EditViewHolder holder = (EditViewHolder) viewHolder;
                    holder.firstInput = viewHolder.itemView.findViewById(R.id.et_brand);
                    holder.secondInput = viewHolder.itemView.findViewById(R.id.et_model);
                    holder.radioButton = viewHolder.itemView.findViewById(R.id.rb);// 单选
                } else {
                    viewHolder = new RadioTextViewHolder(inflater.inflate(R.layout.item_new_device, parent, false));
                    RadioTextViewHolder holder = (RadioTextViewHolder) viewHolder;
                    holder.radioButton = viewHolder.itemView.findViewById(R.id.rb);// 单选
                    holder.labelText = viewHolder.itemView.findViewById(R.id.tv_name);
                }
                return viewHolder;
            case 1:
                View view = ViewHelper.inflateView(parent, R.layout.item_client_feature, parent, false);

                IconTextViewHolder holder = new IconTextViewHolder(view);
                return holder;

            case 2:
                // The cast only works because the mode 2 constructor stored a LayoutInflater in
                // source.
                View view2 = ((LayoutInflater) (this.source)).inflate(R.layout.group_manager_item, parent, false);

                DetailViewHolder holder2 = new DetailViewHolder(view2);

                holder2.primaryText = view2.findViewById(R.id.tv_name);
                holder2.secondaryText = view2.findViewById(R.id.tv_count);
                holder2.divider = view2.findViewById(R.id.sp_line);
                return holder2;
            case 3:

                View view3 = ViewHelper.inflateView(parent, R.layout.item_history_uname, parent, false);
                TextOnlyViewHolder holder3 = new TextOnlyViewHolder(view3);

                holder3.titleView = view3.findViewById(R.id.item_account_key);

                holder3.iconView = view3.findViewById(R.id.iv_delete);

                // container is the divider line, which bind hides on the last visible row.
                holder3.container = view3.findViewById(R.id.sp_line);// 分割线

                return holder3;
            case 4:
                LayoutInflater inflater2 = (LayoutInflater) this.source;

                RecyclerView.ViewHolder viewHolder2;
                // In mode 4, getItemViewType returns 1 for every row, so rows built through this
                // adapter's own row types take the group_manager_item branch.
                if (viewType == 0) {
                    View view22 = inflater2.inflate(R.layout.item_sub_account_add, parent, false);
                    viewHolder2 = new EmptyViewHolder(view22);
                    ConstraintLayout constraintLayout1 = (ConstraintLayout) view22.findViewById(R.id.xy_add_sub_account);


                } else {
                    // 获取布局文件对应的 View 对象
                    View view22 = inflater2.inflate(R.layout.group_manager_item, parent, false);
                    viewHolder2 = new TextViewHolder2(view22);
                    TextViewHolder2 holder22 = (TextViewHolder2) viewHolder2;
                    holder22.titleText = view22.findViewById(R.id.tv_name);
                    holder22.detailText = view22.findViewById(R.id.tv_count);
                    holder22.divider = view22.findViewById(R.id.sp_line);

                }
                return viewHolder2;
            // Covers mode 5 and any other mode. Row type 1 (DeviceSelectionView initialized) picks
            // the renew layout with the patch flag true; type 0 picks the batch-renew child layout
            // with the flag false.
            default:

                // 返回自定义的 ViewHolder 实例
                return new DeviceViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(viewType == 1 ? R.layout.item_patch_renew : R.layout.item_mall_batch_renew_child, parent, false), viewType == 1);

        }
    }


    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 0:
                // Each position becomes its own row type, which is what lets onCreateViewHolder
                // give row 0 the edit layout.
                return position;
            case 1:
                return 0;

            case 2:
                // Every row gets the same value, the list size. Mode 2 creation ignores it, so the
                // value only keeps all rows on one type.
                return ((ArrayList) dataItems).size();
            case 4:
                return 1;

            case 5:
                // The flag is read at each call, so every row gets the same type, and the layout
                // depends on initialized when holders are created.
                return ((DeviceSelectionView) host).initialized ? 1 : 0;

            default:
                // Mode 3 and unknown modes fall back to RecyclerView's default single type, 0.
                return super.getItemViewType(position);

        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        switch (this.viewType) {
            case 1:

                IconTextViewHolder holder2 = (IconTextViewHolder) holder;
                boolean traceBuild = payloads.isEmpty();
                if (traceBuild)
                    bindClientButton(holder2, position);

                return;
            default: super.onBindViewHolder(holder, position, payloads);
        }
        return;
    }

    @Override
    public long getItemId(int position) {
        // Modes 0 and 1 use the position as the item id; other modes keep RecyclerView's default.
        switch (this.viewType) {
            case 0:
                return ((long) position);
            case 1:
                return ((long) position);
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((LinkedList) dataItems).size();
            case 1:
                return ((LinkedList) dataItems).size();
            case 2:

                return ((ArrayList) dataItems).size();
            case 3:
                // History shows at most five names; with 8 saved entries only the first 5 rows
                // appear.
                return Math.min(((ArrayList) dataItems).size(), 5);// countLimit
            case 4:
                return ((ArrayList) dataItems).size();
            default:
                // The guest-device mode counts the list in source, which stays empty until a real
                // list replaces it.
                return (((List) source)).size();
        }
    }

    /**
     * host must be DisplayMetrics here. Adding 0.5 before truncating rounds to the nearest pixel;
     * for example, 55dp at density 2.75 gives 151.25 + 0.5 = 151.75, which becomes 151.
     */
    public int dpToPx(float dp) {
        float density = ((DisplayMetrics) host).density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Shared by both bind overloads in mode 1. It reads the ClientBtnBean at the position from the
     * LinkedList in dataItems.
     */
    public void bindClientButton(IconTextViewHolder holder, final int position) {
        final ClientBtnBean clientBtnBean = (ClientBtnBean) ((LinkedList) dataItems).get(position);

        // A non-null host switches on fixed sizing: a 55x67dp cell, a 44dp square background, a
        // 19dp icon, a 4dp label gap and 13dp text. Without host, the XML sizes stay.
        if (host != null) {// 有值
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            float dimension = 55F;
            layoutParams.width = dpToPx(dimension);
            float dimension2 = 67F;
            layoutParams.height = dpToPx(dimension2);
            holder.itemView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams22 = holder.rootLayout.getLayoutParams();
            float dimension3 = 44F;
            layoutParams22.width = dpToPx(dimension3);
            float dimension4 = 44F;
            layoutParams22.height = dpToPx(dimension4);
            holder.rootLayout.setLayoutParams(layoutParams22);

            ViewGroup.LayoutParams layoutParams2 = holder.iconImage.getLayoutParams();
            float dimension5 = 19F;
            layoutParams2.width = dpToPx(dimension5);
            float dimension6 = 19F;
            layoutParams2.height = dpToPx(dimension6);
            holder.iconImage.setLayoutParams(layoutParams2);


            // The cast requires the label's parent in item_client_feature to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) holder.nameText.getLayoutParams();
            float dimension7 = 4F;
            layoutParams3.topMargin = dpToPx(dimension7);
            holder.nameText.setLayoutParams(layoutParams3);
            // The size is given in pixels because dpToPx has already applied the density.
            holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(13F));

        }





        holder.nameText.setText(clientBtnBean.getName());
        int resId = clientBtnBean.getResId();

        holder.iconImage.setImageResource(resId);


        // A new listener is made on each bind so the recycled view carries this row's bean and
        // position, along with the fixed code 3.
        holder.itemView.setOnClickListener(new ItemClickListener(this, clientBtnBean, position, 3));

        // Only a bean with a real feature index (not -1) that is disabled is greyed. Both branches
        // set the colour and the filter so a recycled holder never keeps the previous row's tint.
        if (clientBtnBean.getFeatureIndex() != -1 && !clientBtnBean.isEnabled()) {


            holder.iconImage.setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.SRC_IN);
            holder.nameText.setTextColor(Color.GRAY);
        } else {


            holder.nameText.setTextColor(Color.WHITE);
            holder.iconImage.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
        }

        int opType = clientBtnBean.getOpType();

        // 退出
        // Set background resource based on opType
        if (opType == 3009) {
            holder.rootLayout.setBackgroundResource(R.drawable.item_exit_feature_shape);
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.item_feature_shape);
        }

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The full bind for every mode. Mode 1 here always rebinds, unlike the payload overload.
        switch (this.viewType) {
            case 0:
                Log.e("AppAdapter", "onBindViewHolder");

                if (holder instanceof RadioTextViewHolder) {
                    final RadioTextViewHolder holder3 = (RadioTextViewHolder) holder;
                    holder3.labelText.setText(((LinkedList<DeviceInfo>) dataItems).get(position).getDisplayName());// 内容
                    boolean isSelected = ((LinkedList<DeviceInfo>) dataItems).get(position).isSelected();
                    boolean selected = isSelected;

                    RadioButton radioButton = holder3.radioButton;
                    radioButton.setChecked(selected);
                    // The radio cannot take taps itself. Selection changes go through the row's
                    // click listener, and the button only shows the DeviceInfo selected flag.
                    radioButton.setClickable(false);
                    final RadioButton radioButton2 = radioButton;
                    holder3.itemView.setOnClickListener(new ItemActionListener(this, position, holder3, holder));
                    // Binding a checked row records its DeviceInfo in source. The stored selection
                    // is therefore the last checked row bound, not a value read from the list as a
                    // whole.
                    if (!((List) dataItems).isEmpty() && radioButton2.isChecked())
                        this.source = ((LinkedList<DeviceInfo>) dataItems).get(position);
                } else if (holder instanceof EditViewHolder) {
                    final EditViewHolder holder2 = (EditViewHolder) holder;
                    RadioButton radioButton = holder2.radioButton;
                    boolean isSelected = ((LinkedList<DeviceInfo>) dataItems).get(position).isSelected();
                    boolean selected = isSelected;
                    radioButton.setChecked(selected);
                    boolean clickable = false;
                    radioButton.setClickable(clickable);
                    final RadioButton radioButton2 = radioButton;
                    // The code 0 tells the shared ActionClickListener that the tap came from the
                    // device picker.
                    holder2.itemView.setOnClickListener(new ActionClickListener(position, 0, this));

                    // New watchers are made on each bind with the field index, 0 for the first
                    // input and 1 for the second, and handed to DeviceListAdapter.replaceWatcher
                    // for the recycled EditTexts.
                    DeviceTextWatcher2 textChanged = new DeviceTextWatcher2(this, position, 0);

                    final EditText editText2 = holder2.firstInput;
                    DeviceListAdapter.replaceWatcher(editText2, textChanged);
                    DeviceTextWatcher2 textChanged2 = new DeviceTextWatcher2(this, position, 1);

                    final EditText editText22 = holder2.secondInput;
                    // After the watchers, the inputs' current text is copied into brand and model,
                    // and the display name is rebuilt as brand-model; for example, ABC and X1 give
                    // ABC-X1.
                    DeviceListAdapter.replaceWatcher(editText22, textChanged2);
                    ((LinkedList<DeviceInfo>) dataItems).get(position).setBrand(editText2.getText().toString());
                    ((LinkedList<DeviceInfo>) dataItems).get(position).setModel(editText22.getText().toString());
                    ((LinkedList<DeviceInfo>) dataItems).get(position).setDisplay_name(new StringBuilder().append(((LinkedList<DeviceInfo>) dataItems).get(position).getBrand()).append("-").append(((LinkedList<DeviceInfo>) dataItems).get(position).getModel()).toString());
                    // The inputs are editable only while this row's radio is checked.
                    editText2.setEnabled(radioButton2.isChecked());
                    editText22.setEnabled(radioButton2.isChecked());
                    if (!((List) dataItems).isEmpty() && radioButton2.isChecked())
                        this.source = ((LinkedList<DeviceInfo>) dataItems).get(position);
                }
                break;
            case 1:

                bindClientButton((IconTextViewHolder) holder, position);
                break;
            case 2:

                DetailViewHolder holder4 = (DetailViewHolder) holder;
                NewguestListBean guestListBean = ((ArrayList<NewguestListBean>) dataItems).get(position);
                // A group marked isdefault "1" shows the localized default-group label instead of
                // its own name.
                if ("1".equals(guestListBean.getIsdefault()))
                    holder4.primaryText.setText(R.string.default_group);
                else
                    holder4.primaryText.setText(guestListBean.getGroupname());


                // The device count of the group is followed by a localized suffix; a group with 3
                // devices shows "3" plus that suffix.
                String str = (guestListBean.getList().size()) + holder4.secondaryText.getContext().getString(R.string.numberofdevice);

                holder4.secondaryText.setText(str);


                // Only the last row hides its divider; with 4 groups, position 3 hides it and
                // positions 0 to 2 show it.
                int size = ((ArrayList) dataItems).size() - 1;
                View divider = holder4.divider;
                if (position == size) {
                    divider.setVisibility(View.GONE);
                } else divider.setVisibility(View.VISIBLE);

                final int position2 = position;
                holder4.itemView.setOnClickListener(new ActionClickListener(position2, 2, this));
                break;
            case 3:

                // 更新显示项
                TextOnlyViewHolder holder5 = (TextOnlyViewHolder) holder;
                holder5.titleView.setText(((ArrayList<HistoryBean>) dataItems).get(position).getUuname());


                // One listener class serves both targets: code 0 for a tap on the row and code 1
                // for the delete icon.
                holder5.itemView.setOnClickListener(new ItemActionClickListener(this, position, 0));
                holder5.iconView.setOnClickListener(new ItemActionClickListener(this, position, 1));



                // This compares with the shown count, so the last visible row hides its line.
                int size2 = Math.min(((ArrayList) dataItems).size(), 5) - 1;

                View container = holder5.container;
                // With 8 entries size2 is 4, so row 4 hides its line; with 2 entries, row 1 does.
                if (position == size2) {
                    container.setVisibility(View.GONE);
                } else container.setVisibility(View.VISIBLE);

                break;
            case 4:

                TextViewHolder2 holder7 = (TextViewHolder2) holder;

                String s = ((ArrayList<SubAccount>) dataItems).get(position).getRamname();
                holder7.titleText.setText(s);
                List list = ((ArrayList<SubAccount>) dataItems).get(position).getList();

                // A null device list shows a bare "0" without the suffix. Otherwise the count is
                // followed by the localized suffix.
                holder7.detailText.setText(list == null ? "0" : ((ArrayList<SubAccount>) dataItems).get(position).getList().size() + holder7.detailText.getContext().getString(R.string.numberofdevice));


                // Same last-row rule as the group list: with 3 sub-accounts, position 2 hides the
                // divider.
                int size5 = ((ArrayList) dataItems).size() - 1;
                View divider5 = holder7.divider;
                if (position == size5) {
                    divider5.setVisibility(View.GONE);
                } else divider5.setVisibility(View.VISIBLE);

                final int position5 = position;
                holder.itemView.setOnClickListener(new ActionClickListener(position5, 4, this));


                break;
            default:

                // The guest-device mode reads rows from the list in source and needs host to be
                // the DeviceSelectionView.
                DeviceViewHolder holder8 = (DeviceViewHolder) holder;

                // The patch flag was fixed when onCreateViewHolder chose the renew layout for row
                // type 1.
                boolean traceBuild = holder8.patch;

                GuestListBean data = ((List<GuestListBean>) source).get(position);

                // A row whose guestuuid is null or empty is shown disabled.
                holder8.itemView.setEnabled(!(data.getGuestuuid() == null || data.getGuestuuid().isEmpty()));

                holder8.name.setText(data.getNametag());

                DeviceSelectionView view = (DeviceSelectionView) host;
                String guestuuid;

                // The patch layout builds its remaining-time text here from endtime, read as epoch
                // seconds.
                if (traceBuild) {


                    guestuuid = null;

                    String endtime = data.getEndtime();
                    String str1 = endtime;

                    if (!(TelriBexUtils.isBlankText(str1))) {
                        // If endtime is not a number, the catch leaves the null set above, so the
                        // time text is cleared.
                        try {
                            long endTime = Long.parseLong(str1);
                            long currentTime = System.currentTimeMillis() / 1000;
                            long remainingTime = endTime - currentTime;

                            if (remainingTime > 0) {
                                // For example, 200000 seconds left gives day 2 and hours (200000 -
                                // 172800) / 3600 = 7, so the text is day then hour text. 5000
                                // seconds gives 1 hour, 1800 gives the less-than-an-hour text, and
                                // 0 or less shows the expired text.
                                int day = (int) (remainingTime / 86400);

                                int hours = (int) ((day > 0) ? ((remainingTime - day * 86400) / 3600) : (remainingTime / 3600));

                                StringBuilder remainingTimeText = new StringBuilder();

                                if (day > 0) {
                                    remainingTimeText.append(day).append(view.getContext().getString(R.string.day)).append(hours).append(view.getContext().getString(R.string.hour));
                                } else if (hours > 0) {
                                    remainingTimeText.append(hours).append(view.getContext().getString(R.string.hour));
                                } else {
                                    remainingTimeText.append(view.getContext().getString(R.string.less_than_hour));
                                }

                                guestuuid = remainingTimeText.toString();
                            } else guestuuid = view.getContext().getString(R.string.expired);
                        } catch (NumberFormatException e) {
                        }
                    } else guestuuid = null;
                } else {


                    // Other layouts leave formatting to TelriBexUtils.
                    guestuuid = TelriBexUtils.formatRemainingTime(view.getContext(), data.getEndtime());
                }
                // guestuuid is reused: first as the time text, then as the device id.
                holder8.time.setText(guestuuid);


                guestuuid = data.getGuestuuid();
                TextView textView7 = holder8.tv_device_id;

                final GuestSelector selectionModel = view.selectionModel;
                String str2 = guestuuid;
                final GuestSelector guestSelector = selectionModel;
                // One listener instance serves the whole row and, in the patch layout, the
                // checkbox as well.
                final GuestItemClickListener guestItemClickListener3 = new GuestItemClickListener(this, data, 3);

                holder8.itemView.setOnClickListener(guestItemClickListener3);

                if (traceBuild) {




                    // The old change listener is removed before setChecked, so the check state
                    // restored on a recycled holder does not fire a callback.
                    holder8.cb.setOnCheckedChangeListener(null);



                    boolean contains = guestSelector.selectedIds.contains(str2);

                    // The checkbox mirrors whether this guestuuid is in the selector's selectedIds
                    // set.
                    holder8.cb.setChecked(contains);

                    // The checkbox reports through its click listener rather than a change
                    // listener, so only user taps reach GuestItemClickListener.
                    holder8.cb.setOnClickListener(guestItemClickListener3);
                } else {


                    guestuuid = str2;
                    boolean rt = selectionModel.selectedIds.contains(guestuuid);

                    // The non-patch layout shows selection through the activated state instead of
                    // a checked box.
                    holder8.device_select_cb.setActivated(rt);


                    // The id label is the localized device-id prefix followed by the guestuuid.
                    guestuuid = view.getContext().getString(R.string.deviceid) + str2;


                    textView7.setText(guestuuid);

                    TelriBexUtils.loadModuleIcon(holder8.iv_device_tag, data.getModule());





                    // The last row of the device list hides its divider, the same as the other
                    // list modes.
                    int sizeDevice = ((List) source).size() - 1;
                    View divider8 = holder8.sp_view;
                    if (position == sizeDevice) {
                        divider8.setVisibility(View.GONE);
                    } else divider8.setVisibility(View.VISIBLE);




                    // The product's text and check colours tint the selector, but only when both
                    // the product and its UI colour object are present.
                    if (view.hardwareDeviceProduct != null && view.hardwareDeviceProduct.getUiColor() != null) {
                        holder8.device_select_cb.setTintColors((view.hardwareDeviceProduct.getUiColor().getTextColor()), (view.hardwareDeviceProduct.getUiColor().getCheckColor()));
                    }

                }



                break;
        }
    }

}
