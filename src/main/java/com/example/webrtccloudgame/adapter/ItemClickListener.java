/*
 * Handles a click on one list row by switching on an action code fixed at construction, together
 * with the owning adapter, the row position and a payload object whose type depends on that code.
 * Codes 0, 1 and 2 flip or set selection flags on the file beans held by a ListItemAdapter and
 * notify the rows that changed. Code 4 deselects a previously selected tree in a
 * DeviceCloneTabAdapter before toggling the clicked one, then refreshes a nested adapter. The
 * other codes pass the click on to a listener stored in the adapter (source, host or payload). The
 * adapter and payload are cast without checks, so action, owner type and data type must match.
 */
package com.example.webrtccloudgame.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.dialog.CloneSelectionListener;
import com.example.webrtccloudgame.ui.ClientButtonListener;
import com.example.webrtccloudgame.ui.ProductSelectCallbacks;
import com.zalverio.telribex.bean.ClientBtnBean;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.RegularFileBean;

import java.util.ArrayList;
import java.util.LinkedList;

import app.dialog.DeviceSelectListener;
import app.web.WebUrlHelper;
import listener.MessageBoxCallback;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 6 have their own cases, and any other value falls to the
     * message-box default.
     */
    public final int action;
    public final RecyclerView.Adapter owner;
    /**
     * Captured when the listener is created and used both to index the adapter's items and as the
     * row to notify.
     */
    public final int position;
    /**
     * Its type depends on action: RegularFileBean for 0 and 5, InstalledFileBean for 1 and 2,
     * ClientBtnBean for 3, MallRecyclerAdapter for 4, RadioItemViewHolder2 for 6, MessageBoxInfo
     * otherwise.
     */
    public final Object data;
    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // 点击文件切换选中状态
                ListItemAdapter adapter = (ListItemAdapter) this.owner;
                // Each click inverts this row's flag only, so any number of files can be selected
                // and a second click clears it.
                com.zalverio.telribex.bean.BaseBean item = ((RegularFileBean)this.data);
                item.setSelected(!item.isSelected());
                adapter.notifyItemChanged(position);
                break;
            case 1:
                // 单选模式
                ListItemAdapter adapter2 = (ListItemAdapter) this.owner;
                // A click on the row that is already selected does nothing, so single-select mode
                // cannot be emptied by clicking. Otherwise the scan sets this row and clears every
                // other selected row, notifying only rows that changed: with A, B and C and B
                // selected, clicking C makes two notify calls, for C and B.
                if (!((InstalledFileBean)this.data).isSelect()) {
                    // 清除其他选中状态，只保留当前选中项
                    for (int i = 0; i < ((ArrayList<InstalledFileBean>) adapter2.items).size(); i++) {
                        InstalledFileBean fileBean = ((ArrayList<InstalledFileBean>) adapter2.items).get(i);
                        if (i == position) {

                            ((ArrayList<InstalledFileBean>) adapter2.items).get(i).setSelect(true);
                            adapter2.notifyItemChanged(i);
                        } else if (fileBean.isSelect()) {
                            ((ArrayList<InstalledFileBean>) adapter2.items).get(i).setSelect(false);
                            adapter2.notifyItemChanged(i);
                        }
                    }
                }
                break;
            case 2:
                // 多选模式--点击切换选中状态
                ListItemAdapter adapter3 = (ListItemAdapter) this.owner;
                InstalledFileBean file = (InstalledFileBean)this.data;
                // Unlike code 1, no other row is touched, so several installed files can be
                // selected at once.
                file.setSelect(!file.isSelect());
                adapter3.notifyItemChanged(position);
                break;
            case 3:
                // The adapter's source is cast to ClientButtonListener; when it is null the click
                // is dropped.
                ClientButtonListener listener = (ClientButtonListener) ((MultiTypeAdapter) this.owner).source;
                if (listener != null) {
                    listener.onProductSelected(this.position, ((ClientBtnBean) this.data));
                }
                break;

            case 4:
                // 选项卡选择处理
                DeviceCloneTabAdapter tabAdapter = (DeviceCloneTabAdapter) this.owner;
                ArrayList<com.zalverio.telribex.bean.DataTree> dataTrees = tabAdapter.items;

                // 检查当前项是否已经选中
                boolean isCurrentlySelected = dataTrees.get(this.position).isSelected();

                // 如果当前项未选中，需要处理互斥选择
                if (!isCurrentlySelected) {
                    // 查找是否有其他已选中的根节点，如果有则需要取消选择
                    int previouslySelectedIndex = -1;
                    // Only the first selected tree is found; the loop stops there.
                    for (int i = 0; i < dataTrees.size(); i++) {
                        if (dataTrees.get(i).isSelected()) {
                            previouslySelectedIndex = i;
                            break;
                        }
                    }

                    // 如果找到之前选中的根节点并且不是当前点击的节点
                    if (previouslySelectedIndex >= 0 && previouslySelectedIndex != this.position) {
                        // 取消选择之前的根节点及其所有子节点
                        WebUrlHelper.clearSelection(dataTrees.get(previouslySelectedIndex).getSubItems());
                        // The old tree's sub-items go to WebUrlHelper.clearSelection before the
                        // tree itself is unflagged and its row redrawn.
                        dataTrees.get(previouslySelectedIndex).setSelected(false);
                        tabAdapter.notifyItemChanged(previouslySelectedIndex);
                    }
                }

                // 切换当前选中状态
                dataTrees.get(this.position).setSelected(!isCurrentlySelected);

                // 更新子节点适配器
                ((MallRecyclerAdapter)this.data).notifyDataSetChanged();

                // 通知选择监听器 分别是点击的位置和选中的数据
                CloneSelectionListener listener2 = (CloneSelectionListener) tabAdapter.payload;
                if (listener2 != null) {
                    // The listener receives the clicked tree whether this click selected or
                    // deselected it, so it can read isSelected to tell which.
                    listener2.onCloneSelected(position, dataTrees.get(position));
                }
                break;

            case 5:
                ProductSelectCallbacks callbacks = (ProductSelectCallbacks) ((MultiTypeAdapter2) this.owner).host;
                if (callbacks != null) {
                    callbacks.onGroupSelected(this.position, ((RegularFileBean)this.data));
                }
                break;
            case 6:
                MultiTypeAdapter2 deviceAdapter = ((MultiTypeAdapter2) this.owner);
                LinkedList<DeviceInfo> devices = (LinkedList<DeviceInfo>) deviceAdapter.items;
                // If the device is already selected, the click only writes the model's selected
                // state back onto the row's radio button, so the row stays checked. Otherwise the
                // DeviceSelectListener gets 0, the position and the device, and this code changes
                // no flag itself.
                if(devices.get(this.position).isSelected()) {
                    RadioItemViewHolder2 holder = ((RadioItemViewHolder2)this.data);
                    holder.radioButton.setChecked(devices.get(this.position).isSelected());
                } else {
                    DeviceSelectListener listener3 = (DeviceSelectListener) deviceAdapter.host;
                    if (listener3 != null) {
                        listener3.onItemSelected(0, this.position, devices.get(this.position));
                    }
                }
                break;
            default:
                // Any action outside 0 to 6 lands here and treats the host as a
                // MessageBoxCallback, reporting action 1 with the position and the MessageBoxInfo
                // payload.
                Object obj = ((MultiTypeAdapter2) this.owner).host;
                if (obj != null) {
                    ((MessageBoxCallback) obj).onMessageBoxAction(1, this.position, (MessageBoxInfo) this.data);
                    return;
                }
                break;
        }
    }

    /**
     * Both constructors store the same four fields; they differ only in whether position or data
     * comes second.
     */
    public ItemClickListener(RecyclerView.Adapter adapter, int position, Object data, int action) {
        this.action = action;
        this.owner = adapter;
        this.position = position;
        this.data = data;
    }

    public ItemClickListener(RecyclerView.Adapter adapter, Object data, int position, int action) {
        this.action = action;
        this.owner = adapter;
        this.data = data;
        this.position = position;
    }
}
