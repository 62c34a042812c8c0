/*
 * Lists the logged-in user's stored messages in a swipeable list and opens one in
 * MessageBoxActivity when tapped. getLayoutId creates and attaches the MessageBoxRepository
 * presenter. initViews wires the adapter, layout manager, divider and swipe handlers to the list.
 * loadData asks the presenter for the user's messages, and showMessages replaces messageItems and
 * refreshes the adapter. onMessageBoxAction is the MessageBoxCallback handed to the adapter: it
 * marks an unread item as read, saves it and starts the detail screen.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenterFragment;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import contract.MessageBoxView;
import decoration.DividerDecoration;
import app.callback.MessageSwipeHandler;
import listener.MessageBoxCallback;
import app.account.MessageBoxRepository;

public class MessageFragment extends BasePresenterFragment<MessageBoxRepository> implements
        MessageBoxView, MessageBoxCallback {
    @BindView(R.id.message_list_rv)
    SwipeRecyclerView messageListRv;
    @BindView(R.id.message_status)
    RelativeLayout messageStatus;

    public MultiTypeAdapter2 adapter;
    /**
     * Final, and changed in place only by clear and addAll in showMessages.
     */
    public final ArrayList<MessageBoxInfo> messageItems = new ArrayList<>();

    /**
     * Two separate MessageSwipeHandler instances serve as the swipe-menu creator and the item-menu
     * click listener.
     */
    public final MessageSwipeHandler swipeMenuCreator = new MessageSwipeHandler(this);
    public final MessageSwipeHandler itemMenuClickListener = new MessageSwipeHandler(this);

    /**
     * A load failure swaps the list for the empty-state layout.
     */
    public void onLoadFailed(int i) {
        messageStatus.setVisibility(View.VISIBLE);
        messageListRv.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        // Creating the presenter here gives loadData and onMessageBoxAction a presenter with this
        // fragment attached as its view.
        presenter = new MessageBoxRepository();
        presenter.attachView(this);
        // Enable the options menu and refresh it when the fragment is shown
        setHasOptionsMenu(true);
        return R.layout.fragment_message_box;
    }

    @Override
    public void initViews() {
        adapter = new MultiTypeAdapter2(messageItems, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false);
        // Dividers are 0.5dp thick, converted to pixels for the host activity's screen.
        DividerDecoration decoration = new DividerDecoration(TelriBexUtils.dpToPx(hostActivity, 0.5f));

        messageListRv.setSwipeMenuCreator(swipeMenuCreator);
        messageListRv.setOnItemMenuClickListener(itemMenuClickListener);
        messageListRv.setLayoutManager(layoutManager);
        messageListRv.addItemDecoration(decoration);
        messageListRv.setAdapter(adapter);
    }


    @Override
    public void loadData() {
        if (Session.isLoggedIn()) {
            // clearUserMessages queries the user's stored messages and hands them to showMessages.
            presenter.clearUserMessages(Session.username);
        } else {
            // Logged-out users see the empty-state view, and nothing is queried.
            messageStatus.setVisibility(View.VISIBLE);
            messageListRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onMessageSaved(MessageBoxInfo messageBoxInfo) {
        for (int i = 0; i < messageItems.size(); ++i) {
            // Refreshes only the first row whose id equals the saved message's id; an id not in
            // the list changes nothing.
            if (messageBoxInfo.getId() == messageItems.get(i).getId()) {
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void showMessages(List<MessageBoxInfo> messageBoxInfos) {
        // A null or empty result shows the empty state and leaves the previous items in
        // messageItems untouched.
        if (messageBoxInfos != null && messageBoxInfos.size() > 0) {
            messageStatus.setVisibility(View.GONE);
            messageListRv.setVisibility(View.VISIBLE);
            messageItems.clear();
            messageItems.addAll(messageBoxInfos);
            adapter.notifyDataSetChanged();
        } else {
            messageStatus.setVisibility(View.VISIBLE);
            messageListRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(MessageBoxInfo messageBoxInfo) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onMessageBoxAction(int eventType, int position, Object o) {
        MessageBoxInfo item = (MessageBoxInfo) o;
        // Only eventType 1 is acted on; other event types are ignored.
        if (eventType == 1) {
            // An unread item (hasRead 0) is set to 1 and its row is redrawn before the change is
            // saved through the presenter.
            if (item.getHasRead() == 0) {
                item.setHasRead(1);
                adapter.notifyItemChanged(position);
                presenter.insertMessage(item);
            }
            Intent intent = new Intent(getActivity(), MessageBoxActivity.class);
            // MessageBoxActivity reads these "id" and "title" extras to find and label the
            // message.
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getTitle());
            startActivity(intent);
        }
    }
}
