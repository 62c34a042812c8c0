/*
 * Feeds a RecyclerView with one of several kinds of rows, chosen once by the immutable viewType
 * mode: modes 0 to 9 each have their own bean and layout, and mode 10 and any unlisted value share
 * a grouped device selection row. The mode drives every method: onCreateViewHolder inflates that
 * mode's layout and fills the holder's view fields, getItemCount and onBindViewHolder cast the
 * shared items list to the list class the mode expects, and host holds the mode's collaborator.
 * Binding copies each bean's fields into the row and attaches listener objects that receive this
 * adapter, the item or position, and a fixed int code. In the grouped mode each row's nested guest
 * list is rebuilt, sorted and handed to a child adapter on every bind, using selection state read
 * from the host DeviceSelectionView.
 */
package com.example.webrtccloudgame.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;
import com.dravefen.utils.FileType;
import com.example.webrtccloudgame.view.DeviceSelectionView;
import com.example.webrtccloudgame.view.SVGImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.FileTypeBean;
import com.zalverio.telribex.bean.FrameOptionBean;
import com.zalverio.telribex.bean.LayoutBean;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.OrderTypeBean;
import com.zalverio.telribex.bean.PayTypeInfo;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.bean.SubAccount;

import app.ui.support.ViewHelper;
import app.account.GuestListMapper;
import app.telribex.GuestComparator;
import androidx.core.content.ContextCompat;
import app.popup.DeviceGroupViewHolder;
import app.popup.DeviceItemClickListener;
import app.fenradex.GuestCheckState;
import app.fenradex.GuestGroup;
import listener.MessageBoxCallback;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Not generic and items is a raw list, so every count and bind casts both the list and the
 * element; a list of the wrong class or element type fails with ClassCastException when the
 * RecyclerView counts or binds.
 */
public final class MultiTypeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Selects which kind of list this adapter shows
    public final int viewType;

    /**
     * Mode-specific collaborator, null unless a constructor or caller sets it: a
     * MessageBoxCallback in mode 8, a LayoutInflater in mode 7 that onCreateViewHolder casts and
     * inflates with, and a DeviceSelectionView in mode 10 and unlisted modes, read on every group
     * bind.
     */
    public  Object host;

    /**
     * Row data for the current mode; it is cast to LinkedList in modes 6 and 7 and to ArrayList in
     * every other mode, so it must be that class and non-null before the RecyclerView first asks
     * for the count, or the count throws.
     */
    public  AbstractList items;

    /**
     * Leaves items and host null, so the caller must assign items, and host for mode 7, mode 10 or
     * an unlisted mode, before the adapter is attached.
     */
    public MultiTypeAdapter2(int viewType) {
        super();
        this.viewType = viewType;
    }

    /**
     * Takes only an ArrayList, which matches every mode except 6 and 7; those cast items to
     * LinkedList.
     */
    public MultiTypeAdapter2(int viewType, ArrayList items) {
        super();
        this.viewType = viewType;
        this.items = items;
    }

    /**
     * Message list mode: fixes viewType to 8 and keeps the callback in host.
     */
    public MultiTypeAdapter2(ArrayList messageBoxInfoList, MessageBoxCallback dialogMessageCenter) {
        super();
        this.viewType = 8;
        this.items = messageBoxInfoList;
        this.host = dialogMessageCenter;
    }

    /**
     * Sub-account mode: fixes viewType to 7 and builds the LayoutInflater once from the context,
     * so this mode's rows are inflated with it instead of through ViewHelper.
     */
    public MultiTypeAdapter2(LinkedList subAccountsList, Context context) {
        super();
        this.viewType = 7;
        this.items = subAccountsList;
        this.host = LayoutInflater.from(context);
    }

    /**
     * Grouped selection mode: fixes viewType to 10 and starts with an empty ArrayList, so no rows
     * show until items is replaced and the RecyclerView is notified.
     */
    public MultiTypeAdapter2(DeviceSelectionView selectionView) {
        super();
        this.viewType = 10;
        this.host = selectionView;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        switch (viewType) {
            case 0:
                return 1;
            case 2:
                return 0;
            case 6:
                return position;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                // Modes 0 and 2 skip binding when the holder is of another class; the other modes
                // cast the holder directly.
                if (holder instanceof SimpleViewHolder) {
                    SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
                    ArrayList list = (ArrayList) items;
                    viewHolder.titleText.setText(((FrameOptionBean)list.get(position)).getText());
                    viewHolder.itemView.setOnClickListener(new ActionClickListener(position, 1, this));
                    boolean isCheck = ((FrameOptionBean)list.get(position)).isSelect();
                    // Selected options are drawn in the green accent, others in white.
                    if (isCheck){
                        viewHolder.titleText.setTextColor(Color.parseColor("#3CFFAC"));
                    }else {
                        viewHolder.titleText.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    // The divider under the last option is hidden, e.g. with 3 options only
                    // position 2 hides it and positions 0 and 1 show it.
                    if (position == list.size() - 1) {
                        viewHolder.contentView.setVisibility(View.GONE);
                    } else {
                        viewHolder.contentView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
                TextViewHolder viewHolder = (TextViewHolder) holder;
                LayoutBean layoutBean = (LayoutBean) ((ArrayList) items).get(position);
                viewHolder.label.setText(layoutBean.getTypeName());
                // Each label mode passes its own code to ItemClickListener2: 0 here, 5 for orders,
                // 6 for file types and 7 for groups.
                ItemClickListener2 clickListener2 = new ItemClickListener2(this, layoutBean, position, 0);
                viewHolder.label.setOnClickListener(clickListener2);
                break;
            case 2:
                if (holder instanceof DeviceItemViewHolder) {
                    DeviceItemViewHolder deviceViewHolder = (DeviceItemViewHolder) holder;
                    ArrayList arrayList = (ArrayList) items;
                    RegularFileBean fileBean = (RegularFileBean) arrayList.get(position);
                    deviceViewHolder.titleView.setText(fileBean.getFileName());
                    String str = fileBean.getCreateTimeStr() + "  " + fileBean.getFileSizeStr();
                    deviceViewHolder.subtitleView.setText(str);
                    // Any file type other than APK, picture or document gets the generic icon.
                    if (fileBean.getFileType() == FileType.FILE_APK) {
                        deviceViewHolder.iconView.setImageResource(R.mipmap.file_apk);
                    } else if (fileBean.getFileType() == FileType.FILE_PIC) {
                        deviceViewHolder.iconView.setImageResource(R.mipmap.file_pic);
                    } else if (fileBean.getFileType() == FileType.FILE_DOC) {
                        deviceViewHolder.iconView.setImageResource(R.mipmap.file_doc);
                    } else {
                        deviceViewHolder.iconView.setImageResource(R.mipmap.file_other);
                    }
                    // The icon's activated state mirrors the bean's selection; the whole row and
                    // the status icon get separate listeners, the latter with code 5.
                    deviceViewHolder.svgIcon.setActivated(fileBean.isSelected());
                    deviceViewHolder.itemView.setOnClickListener(new ActionClickListener2(this, fileBean, deviceViewHolder, 0));
                    ItemClickListener clickListener = new ItemClickListener(this, fileBean, position, 5);
                    deviceViewHolder.statusIcon.setOnClickListener(clickListener);
                    // Same last-row rule as mode 0, applied to the separator view.
                    if (position == arrayList.size() - 1) {
                        deviceViewHolder.selectView.setVisibility(View.GONE);
                    } else {
                        deviceViewHolder.selectView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 3:
                LabelViewHolder2 labelViewHolder = (LabelViewHolder2) holder;
                OrderTypeBean orderTypeBean = (OrderTypeBean) ((ArrayList) items).get(position);
                labelViewHolder.label.setText(orderTypeBean.getTypeName());
                ItemClickListener2 clickListener2s = new ItemClickListener2(this, orderTypeBean, position, 5);
                labelViewHolder.label.setOnClickListener(clickListener2s);
                break;
            case 4:
                MaterialItemViewHolder itemViewHolder = (MaterialItemViewHolder) holder;
                ArrayList itemList = (ArrayList) items;
                FileTypeBean fileTypeBean = (FileTypeBean) itemList.get(position);
                // Color strings are #AARRGGBB, so selected rows get the blue at alpha 0x33 with
                // the indicator visible, and unselected rows get alpha 0x00, a fully transparent
                // background, with the indicator INVISIBLE so it still keeps its space.
                if (fileTypeBean.isSelect()){
                    itemViewHolder.indicatorView.setVisibility(View.VISIBLE);
                    String color = "#333C9AEB";
                    itemViewHolder.container.setBackgroundColor(Color.parseColor(color));
                }else {
                    itemViewHolder.indicatorView.setVisibility(View.INVISIBLE);
                    String color = "#003C9AEB";
                    itemViewHolder.container.setBackgroundColor(Color.parseColor(color));
                }
                itemViewHolder.titleView.setText(fileTypeBean.getItemName());
                // Appending an empty string turns the count into text, e.g. 12 becomes "12".
                String str = fileTypeBean.getNumber() + "";
                itemViewHolder.subtitleView.setText(str);
                ItemClickListener2 clickListeners2 = new ItemClickListener2(this, position, fileTypeBean, 6);
                itemViewHolder.container.setOnClickListener(clickListeners2);
                break;
            case 5:
                TextViewHolder3 labelViewHolders = (TextViewHolder3) holder;
                ArrayList newguestList = (ArrayList) items;
                NewguestListBean newguestListBean = (NewguestListBean) newguestList.get(position);
                // Only an isdefault flag that is exactly the string "1" shows the localized
                // default group label; any other value, null included, shows the group's own name.
                if ("1".equals(newguestListBean.getIsdefault())){
                    Resources resources = labelViewHolders.text.getResources();
                    labelViewHolders.text.setText(resources.getString(R.string.default_group));
                }else {
                    labelViewHolders.text.setText(newguestListBean.getGroupname());
                }
                ItemClickListener2 clickListener2slabel = new ItemClickListener2(this, newguestListBean, position, 7);
                labelViewHolders.text.setOnClickListener(clickListener2slabel);
                break;
            case 6:
                Log.e("AppAdapter", "onBindViewHolder");
                RadioItemViewHolder2 itemViewHolder2 = (RadioItemViewHolder2) holder;
                LinkedList deviceList = (LinkedList) items;
                DeviceInfo deviceInfo = (DeviceInfo) deviceList.get(position);
                itemViewHolder2.titleView.setText(deviceInfo.getDisplay_name());
                boolean isChecked = deviceInfo.isSelected();
                itemViewHolder2.radioButton.setChecked(isChecked);
                // With the radio button unclickable, its checked state only follows the DeviceInfo
                // selection and taps are left to the row's listener, which gets the position,
                // holder and code 6.
                itemViewHolder2.radioButton.setClickable(false);
                String str1 = "IMEI:" + deviceInfo.getImei();
                itemViewHolder2.subtitleView.setText(str1);
                String str2 = "AndroidID:" + deviceInfo.getAndroid_id();
                itemViewHolder2.statusView.setText(str2);
                ItemClickListener clickListener4 = new ItemClickListener(this, position, itemViewHolder2, 6);
                itemViewHolder2.itemView.setOnClickListener(clickListener4);
                if (!deviceList.isEmpty()) {
                    if (itemViewHolder2.radioButton.isChecked()) {
                        DeviceInfo info = (DeviceInfo) deviceList.get(position);
                    }
                }
                break;
            case 7:
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                LinkedList linkedList = (LinkedList) items;
                SubAccount subAccount = (SubAccount) linkedList.get(position);
                // The R.id.rb view is likewise made unclickable, and its activated state follows
                // the SubAccount selection; the row listener receives the account, holder and
                // position.
                titleViewHolder.lineView.setClickable(false);
                boolean isSelect = subAccount.isSelected();
                titleViewHolder.lineView.setActivated(isSelect);
                String titleStr = subAccount.getRamname();
                titleViewHolder.titleView.setText(titleStr);
                titleViewHolder.itemView.setOnClickListener(new ActionClickListener2(this, subAccount, titleViewHolder, position));
                break;
            case 8:
                FeatureViewHolder messageBoxViewHolder = (FeatureViewHolder) holder;
                ArrayList messageBoxInfoList = (ArrayList) items;
                MessageBoxInfo info = (MessageBoxInfo) messageBoxInfoList.get(position);
                messageBoxViewHolder.drawableText.setText(info.getTitle());
                messageBoxViewHolder.titleText.setText(info.getBody());
                messageBoxViewHolder.subtitleText.setText(info.getDate());
                messageBoxViewHolder.titleText.setText(info.getBody());
                int resId;
                // Only hasRead equal to 1 counts as read; any other value shows the unread icon.
                if (info.getHasRead() == 1) {
                    resId = R.drawable.ic_message_read;
                } else {
                    resId = R.drawable.ic_message_unread;
                }
                Drawable drawable = ContextCompat.getDrawable(messageBoxViewHolder.itemView.getContext(), resId);
                messageBoxViewHolder.imageView.setImageDrawable(drawable);
                // The row listener takes the message bean and position with code 7.
                ItemClickListener listener = new ItemClickListener(this, info, position, 7);
                messageBoxViewHolder.itemView.setOnClickListener(listener);
                break;
            case 9:
                PayTypeViewHolder payTypeViewHolder = (PayTypeViewHolder) holder;
                ArrayList arrayList2 = (ArrayList) items;
                PayTypeInfo payTypeInfo = (PayTypeInfo) arrayList2.get(position);
                payTypeViewHolder.payIcon.setImageResource(payTypeInfo.getPayIcon());
                // A disabled pay type disables the icon, name and parent row and shows the
                // maintenance text; enabled ones hide that text with GONE so it takes no space.
                payTypeViewHolder.payIcon.setEnabled(!payTypeInfo.isDisabled());
                payTypeViewHolder.payNameText.setText(payTypeInfo.getPayName());
                payTypeViewHolder.payNameText.setEnabled(!payTypeInfo.isDisabled());
                payTypeViewHolder.selectView.setActivated(payTypeInfo.isSelected());
                payTypeViewHolder.itemParent.setEnabled(!payTypeInfo.isDisabled());
                payTypeViewHolder.maintainText.setVisibility(payTypeInfo.isDisabled() ? View.VISIBLE : View.GONE);
                // The row listener is built with the position and code 3.
                payTypeViewHolder.itemParent.setOnClickListener(new ActionClickListener(position, 3, this));
                break;
            default:
                // Mode 10 and every unlisted mode bind a GuestGroup header plus its nested guest
                // list, driven by the host view's enabled flag and selectionModel.
                DeviceGroupViewHolder viewHolder2 = (DeviceGroupViewHolder) holder;
                ArrayList arrayList1 = (ArrayList) items;
                GuestGroup guestGroup = (GuestGroup) arrayList1.get(position);
                // Header text is the title plus the guest count, e.g. title "Office" with 3 guests
                // gives "Office  (3)".
                viewHolder2.groupName.setText(guestGroup.title + "  (" + guestGroup.guests.size() + ")");
                viewHolder2.groupView.setVisibility(View.VISIBLE);
                DeviceSelectionView selectionView = (DeviceSelectionView) host;
                // With selection disabled the name and expand icon are hidden and the nested list
                // always shows; with it enabled, the list and divider show only for groups the
                // model reports as checked, and the select-all control shows only when the model
                // is not single-select.
                viewHolder2.groupName.setVisibility(selectionView.enabled ? View.VISIBLE : View.INVISIBLE);
                viewHolder2.subIcon.setVisibility(selectionView.enabled ? View.VISIBLE : View.GONE);
                viewHolder2.selectorView.setVisibility(selectionView.enabled && !selectionView.selectionModel.singleSelect ? View.VISIBLE : View.GONE);
                viewHolder2.deviceList.setVisibility(selectionView.selectionModel.isChecked(guestGroup.key) || !selectionView.enabled ? View.VISIBLE : View.GONE);
                viewHolder2.dividerView.setVisibility(selectionView.enabled && selectionView.selectionModel.isChecked(guestGroup.key) ? View.VISIBLE : View.GONE);
                viewHolder2.subIcon.setImageResource(selectionView.selectionModel.isChecked(guestGroup.key) ? R.mipmap.xy_expand_close : R.mipmap.xy_expand_more);
                // The select check and the check icon both follow whether the model reports the
                // whole group as selected.
                viewHolder2.selectCheck.setActivated(selectionView.selectionModel.isGroupSelected(guestGroup.key));
                viewHolder2.checkIcon.setActivated(selectionView.selectionModel.isGroupSelected(guestGroup.key));
                // An empty group disables its select-all control and header.
                viewHolder2.selectorView.setEnabled(!guestGroup.guests.isEmpty());
                viewHolder2.groupView.setEnabled(!guestGroup.guests.isEmpty());
                // Sort label from the group's stored state: no state, or any position other than 1
                // or 2, shows the default label; 1 shows remaining time with ↑ and 2 with ↓.
                GuestCheckState state = (GuestCheckState) selectionView.selectionModel.states.get(guestGroup.key);
                String format = state == null ? selectionView.getContext().getString(R.string.sort_default)
                        : (state.position == 1 ? (selectionView.getContext().getString(R.string.remaining_time) + " ↑") :
                        (state.position == 2 ? (selectionView.getContext().getString(R.string.remaining_time) + " ↓") :
                                selectionView.getContext().getString(R.string.sort_default)));
                viewHolder2.sortTimeView.setText(format);
                // The sort label, header and select-all control get listeners with codes 0, 1 and
                // 2; the header gets no listener at all while selection is disabled.
                viewHolder2.sortTimeView.setOnClickListener(new DeviceItemClickListener(this, guestGroup, 0));

                viewHolder2.groupView.setOnClickListener(selectionView.enabled ? (new DeviceItemClickListener(this, guestGroup, 1)) : null);
                viewHolder2.selectorView.setOnClickListener(new DeviceItemClickListener(this, guestGroup, 2));
                // A 24dp bottom gap, converted by display density, follows every group but the
                // last and only while selection is enabled, e.g. at density 2.75 it is round(66.0)
                // = 66 px.
                viewHolder2.itemView.setPadding(0, 0, 0, selectionView.enabled && position < arrayList1.size() - 1 ? Math.round(24 * selectionView.getResources().getDisplayMetrics().density) : 0);
                // Current time in whole seconds, given to GuestComparator along with the group's
                // sort position.
                long currentime = System.currentTimeMillis() / 1000;
                // Nested rows come from the model's group found by key, not from the bound item's
                // guests; a key the model doesn't hold yields the shared immutable empty list.
                GuestGroup group = (GuestGroup) selectionView.selectionModel.groups.get(guestGroup.key);
                List list;
                if (group == null) {
                    list = Collections.EMPTY_LIST;
                } else {
                    // Sorting works on this new ArrayList, so the model's own guest list keeps its
                    // order.
                    list = new ArrayList(group.guests);
                    // When the model is active the copy is first ordered by the key
                    // GuestListMapper(1) extracts; a nonzero sort position then re-sorts it with
                    // GuestComparator, and since List.sort is stable, guests that compare equal
                    // keep the first order.
                    if (selectionView.selectionModel.active) {
                        Comparator guestnameComparator = Comparator.comparing(new GuestListMapper(1));
                        list.sort(guestnameComparator);
                    }
                    GuestCheckState subguestState = (GuestCheckState) selectionView.selectionModel.states.get(guestGroup.key);
                    int position1 = subguestState == null ? 0 : subguestState.position;
                    if (position1 != 0) {
                        GuestComparator subGuestcomparator = new GuestComparator(position1, currentime);
                        list.sort(subGuestcomparator);
                    }
                }
                // The child adapter held by the row gets the group key and the new list and is
                // fully refreshed on every bind of this row.
                MultiTypeAdapter childGuestAdapter = viewHolder2.adapter;
                childGuestAdapter.dataItems = guestGroup.key;
                childGuestAdapter.source = list;
                childGuestAdapter.notifyDataSetChanged();
                // The check icon is tinted only when the host has a product with a UI color.
                if (selectionView.hardwareDeviceProduct != null && selectionView.hardwareDeviceProduct.getUiColor() != null) {
                    viewHolder2.checkIcon.setTintColors(selectionView.hardwareDeviceProduct.getUiColor().getTextColor(), selectionView.hardwareDeviceProduct.getUiColor().getCheckColor());
                }
                break;
        }
    }


    /**
     * Casts items to the current mode's list class and returns its size; the generic types are
     * unchecked, so element types are only checked when rows bind, and a null items list throws
     * here.
     */
    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                ArrayList<FrameOptionBean> list0 = (ArrayList) items;
                return list0.size();
            case 1:
                ArrayList<LayoutBean> list1 = (ArrayList) items;
                return list1.size();
            case 2:
                ArrayList<RegularFileBean> list2 = (ArrayList<RegularFileBean>) items;
                return list2.size();
            case 3:
                ArrayList<OrderTypeBean> list3 = (ArrayList<OrderTypeBean>) items;
                return list3.size();
            case 4:
                ArrayList<FileTypeBean> list4 = (ArrayList<FileTypeBean>) items;
                return list4.size();
            case 5:
                ArrayList<NewguestListBean> list5 = (ArrayList<NewguestListBean>) items;
                return list5.size();
            case 6:
                LinkedList<DeviceInfo> list6 = (LinkedList<DeviceInfo>) items;
                return list6.size();
            case 7:
                LinkedList<SubAccount> list7 = (LinkedList<SubAccount>) items;
                return list7.size();
            case 8:
                ArrayList<MessageBoxInfo> list8 = (ArrayList<MessageBoxInfo>) items;
                return list8.size();
            case 9:
                ArrayList<PayTypeInfo> list9 = (ArrayList<PayTypeInfo>) items;
                return list9.size();
            default:
                ArrayList<GuestGroup> list10 = (ArrayList<GuestGroup>) items;
                return list10.size();
        }
    }

    /**
     * The int parameter receives the value from getItemViewType but is ignored; the layout comes
     * from viewType alone. Each mode inflates its layout, creates the holder and fills its public
     * view fields by id, so they are set before the first bind.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        RecyclerView.ViewHolder viewHolder;
        View rootView;
        switch (this.viewType) {
            case 0:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_client_frame_option, viewGroup, false);
                viewHolder = new SimpleViewHolder(rootView);
                SimpleViewHolder simpleViewHolder = (SimpleViewHolder) viewHolder;
                simpleViewHolder.titleText = (TextView) rootView.findViewById(R.id.tv_quality);
                simpleViewHolder.contentView = (View) rootView.findViewById(R.id.sp_line);
                break;
            case 1:
                // Modes 1, 3 and 5 share the item_popup_order layout and put its order_parent text
                // view into three different holder classes.
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_popup_order, viewGroup, false);
                viewHolder = new TextViewHolder(rootView);
                TextViewHolder textViewHolder = (TextViewHolder) viewHolder;
                textViewHolder.label = (TextView) rootView.findViewById(R.id.order_parent);
                break;
            case 2:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_file_manager, viewGroup, false);
                viewHolder = new DeviceItemViewHolder(rootView);
                DeviceItemViewHolder deviceViewHolder = (DeviceItemViewHolder) viewHolder;
                deviceViewHolder.selectView = (View) rootView.findViewById(R.id.sp_view);
                deviceViewHolder.svgIcon = (SVGImageView) rootView.findViewById(R.id.iv_select);
                deviceViewHolder.iconView= (ImageView) rootView.findViewById(R.id.iv_icon);
                deviceViewHolder.statusIcon = (ImageView) rootView.findViewById(R.id.iv_delete);
                deviceViewHolder.titleView = (TextView) rootView.findViewById(R.id.tv_name);
                deviceViewHolder.subtitleView = (TextView) rootView.findViewById(R.id.tv_detail);
                break;
            case 3:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_popup_order, viewGroup, false);
                viewHolder = new LabelViewHolder2(rootView);
                LabelViewHolder2 labelViewHolder = (LabelViewHolder2) viewHolder;
                labelViewHolder.label = (TextView) rootView.findViewById(R.id.order_parent);
                break;
            case 4:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_file_type, viewGroup, false);
                viewHolder = new MaterialItemViewHolder(rootView);
                MaterialItemViewHolder itemViewHolder = (MaterialItemViewHolder) viewHolder;
                itemViewHolder.container = (ConstraintLayout) rootView.findViewById(R.id.file_type_parent);
                itemViewHolder.titleView = (MaterialTextView) rootView.findViewById(R.id.file_type_name);
                itemViewHolder.subtitleView = (MaterialTextView) rootView.findViewById(R.id.file_type_num);
                itemViewHolder.indicatorView = (View) rootView.findViewById(R.id.file_type_indicator);
                break;
            case 5:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_popup_order, viewGroup, false);
                viewHolder = new TextViewHolder3(rootView);
                TextViewHolder3 textViewHolder3 = (TextViewHolder3) viewHolder;
                textViewHolder3.text = (TextView) rootView.findViewById(R.id.order_parent);
                break;
            case 6:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_device_history, viewGroup, false);
                viewHolder = new RadioItemViewHolder2(rootView);
                RadioItemViewHolder2 radioViewHolder = (RadioItemViewHolder2) viewHolder;
                radioViewHolder.radioButton = (RadioButton) rootView.findViewById(R.id.rb);
                radioViewHolder.titleView = (TextView) rootView.findViewById(R.id.tv_name);
                radioViewHolder.subtitleView = (TextView) rootView.findViewById(R.id.tv_imei);
                radioViewHolder.statusView = (TextView) rootView.findViewById(R.id.tv_android_id);
                break;
            case 7:
                // Uses the inflater kept in host; attachToRoot is false because RecyclerView adds
                // the row to its parent itself.
                rootView = ((LayoutInflater) host).inflate(R.layout.home_sub_account_item, viewGroup, false);
                viewHolder = new TitleViewHolder(rootView);
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                titleViewHolder.titleView = (TextView) rootView.findViewById(R.id.tv_name);
                // The R.id.rb view is kept as a plain View, since binding only sets its clickable
                // and activated state.
                titleViewHolder.lineView = (View) rootView.findViewById(R.id.rb);
                break;
            case 8:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.message_box_item, viewGroup, false);
                viewHolder = new FeatureViewHolder(rootView);
                FeatureViewHolder messageBoxViewHolder = (FeatureViewHolder) viewHolder;
                messageBoxViewHolder.drawableText = (DrawableTextView) rootView.findViewById(R.id.message_title_tv);
                messageBoxViewHolder.titleText = (TextView) rootView.findViewById(R.id.message_content_tv);
                messageBoxViewHolder.subtitleText = (TextView) rootView.findViewById(R.id.message_time_tv);
                messageBoxViewHolder.imageView = (ImageView) rootView.findViewById(R.id.iv_icon);
                break;
            case 9:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_pay_type_new, viewGroup, false);
                viewHolder = new PayTypeViewHolder(rootView);
                PayTypeViewHolder payTypeViewHolder = (PayTypeViewHolder) viewHolder;
                payTypeViewHolder.itemParent = (ConstraintLayout) rootView.findViewById(R.id.item_recharge_parent);
                payTypeViewHolder.payIcon = (ImageView) rootView.findViewById(R.id.pay_icon);
                payTypeViewHolder.payNameText = (TextView) rootView.findViewById(R.id.pay_text);
                payTypeViewHolder.maintainText = (TextView) rootView.findViewById(R.id.pay_maintain_str);
                payTypeViewHolder.selectView = (View) rootView.findViewById(R.id.pay_select);
                break;
            // Mode 10 and every unlisted mode build the same group holder and hand it the host
            // DeviceSelectionView.
            case 10:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_device_selection_group, viewGroup, false);
                viewHolder = new DeviceGroupViewHolder((DeviceSelectionView) host, rootView);
                break;
            default:
                rootView = ViewHelper.inflateView(viewGroup, R.layout.item_device_selection_group, viewGroup, false);
                viewHolder = new DeviceGroupViewHolder((DeviceSelectionView) host, rootView);
        }
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 6:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        switch (this.viewType) {
            case 0:
                this.onBindViewHolder(holder, position);
                break;
            default:
                super.onBindViewHolder(holder, position, payloads);
                break;
        }
    }
}
