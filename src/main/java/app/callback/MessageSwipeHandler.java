package app.callback;

import com.dravefen.swiperecyclerview.OnItemMenuClickListener;
import com.dravefen.swiperecyclerview.SwipeMenu;
import com.dravefen.swiperecyclerview.SwipeMenuBridge;
import com.dravefen.swiperecyclerview.SwipeMenuCreator;
import com.dravefen.swiperecyclerview.SwipeMenuItem;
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

    @Override // com.dravefen.swiperecyclerview.SwipeMenuCreator
    public final void onCreateMenu(SwipeMenu leftMenu, SwipeMenu swipeMenu, int position) {
        MessageFragment messageFragment = this.fragment;
        swipeMenu.addMenuItem(new SwipeMenuItem(messageFragment.J()).setBackground(R.drawable.selector_red).setImage(R.mipmap.ic_action_delete).setTextColor(-1).setWidth(messageFragment.y0().getDimensionPixelSize(R.dimen.dp_70)).setHeight(-1));
    }

    @Override // com.dravefen.swiperecyclerview.OnItemMenuClickListener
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
