/*
 * Builds the swipe menu for MessageActivity's message list and handles taps on it. Each row gets a
 * single delete item on its right side. Tapping that item marks the message deleted and hands a
 * clone to the presenter's insertMessage. The row is then removed from messageList and from the
 * adapter.
 */
package app.callback;

import android.graphics.Color;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.example.webrtccloudgame.ui.MessageActivity;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;

import app.account.MessageBoxRepository;

import java.util.ArrayList;

public final class MessageSwipeMenu implements SwipeMenuCreator, OnItemMenuClickListener {
    public final MessageActivity activity;
    public MessageSwipeMenu(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int n) {
        androidx.appcompat.app.AppCompatActivity context = this.activity;
        int size = context.getResources().getDimensionPixelSize(R.dimen.dp_70);
        SwipeMenuItem item = new SwipeMenuItem(context).setBackground(R.drawable.selector_red)
                .setImage(R.mipmap.ic_action_delete)
                .setTextColor(Color.WHITE)
                .setWidth(size)
                .setHeight(-1);
        rightMenu.addMenuItem(item);
    }

    public void onItemClick(SwipeMenuBridge swipeMenuBridge, int n) {
        swipeMenuBridge.closeMenu();

        int n2 = swipeMenuBridge.getDirection();
        int n3 = swipeMenuBridge.getPosition();

        // Only direction -1 with menu position 0 is handled, and the menu has already been closed
        // either way.
        if (n2 != -1) {
            return;
        }
        if (n3 != 0) {
            return;
        }

        MessageActivity activity = this.activity;
        ArrayList list = activity.messageList;

        ((MessageBoxInfo)list.get(n)).setDelete(1);
        try {
            // The flag is set on the list entry before cloning so that the copy carries it. If
            // cloning fails, the stack trace is printed and nothing is stored, yet the row is
            // still removed below.
            MessageBoxInfo info = (MessageBoxInfo) ((MessageBoxInfo) list.get(n)).clone();
            ((MessageBoxRepository) activity.presenter).insertMessage(info);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        list.remove(n);
        activity.messageAdapter.notifyItemRemoved(n);
        // Rows after n are rebound so their positions shift: with 5 messages and n = 1, the list
        // drops to 4 and rows 1 to 3 are refreshed.
        activity.messageAdapter.notifyItemRangeChanged(n, list.size() - n);
    }
}
