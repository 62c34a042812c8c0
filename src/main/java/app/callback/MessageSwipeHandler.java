package app.callback;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.example.webrtccloudgame.ui.MessageFragment;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;

import java.util.ArrayList;

import app.account.MessageBoxRepository;

public final class MessageSwipeHandler implements SwipeMenuCreator, OnItemMenuClickListener {
    public final MessageFragment fragment;

    public MessageSwipeHandler(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.yanzhenjie.recyclerview.SwipeMenuCreator
    public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu swipeMenu, int position) {
        MessageFragment messageFragment = this.fragment;
        swipeMenu.addMenuItem(new SwipeMenuItem(messageFragment.getActivity()).setBackground(R.drawable.selector_red).setImage(R.mipmap.ic_action_delete).setTextColor(-1).setWidth(messageFragment.getResources().getDimensionPixelSize(R.dimen.dp_70)).setHeight(-1));
    }

    @Override // com.yanzhenjie.recyclerview.OnItemMenuClickListener
    public final void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {
        swipeMenuBridge.closeMenu();
        int iconAlign = swipeMenuBridge.getDirection();
        int menuPosition = swipeMenuBridge.getPosition();
        // only the first item of the right-hand menu (delete) is handled
        if(iconAlign != -1 || menuPosition != 0) {
            return;
        }
        MessageFragment messageFragment = this.fragment;
        ArrayList<MessageBoxInfo> messageItems = messageFragment.messageItems;
        messageItems.get(adapterPosition).setDelete(1);
        try {
            MessageBoxInfo info = messageItems.get(adapterPosition).clone();
            ((MessageBoxRepository)messageFragment.presenter).insertMessage(info);
        }
        catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        messageItems.remove(adapterPosition);
        messageFragment.adapter.notifyItemRemoved(adapterPosition);
        messageFragment.adapter.notifyItemRangeChanged(adapterPosition, messageItems.size() - adapterPosition);
    }
}
