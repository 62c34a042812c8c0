/*
 * Shows the current user's message box as a swipeable list and handles opening and deleting
 * messages. MessageBoxRepository, attached in getLayoutId, delivers lists through showMessages and
 * save notices through onMessageSaved; both act on the shared messageList the adapter draws.
 * Tapping a row marks it read, stores it and opens MessageBoxActivity for request 123. That result
 * either sends the user to MainActivity and closes this screen, or marks one message deleted,
 * stores a copy and removes its row.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.example.webrtccloudgame.adapter.MultiTypeAdapter2;
import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;

import java.util.ArrayList;
import java.util.List;

import app.account.MessageBoxRepository;
import app.base.BaseActivity;
import app.callback.MessageSwipeMenu;
import app.telribex.TelriBexUtils;
import app.telribex.Session;
import contract.MessageBoxView;
import decoration.DividerDecoration;
import listener.MessageBoxCallback;

public class MessageActivity extends BaseActivity implements MessageBoxView, MessageBoxCallback {

    //view
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.message_list_rv)
    SwipeRecyclerView messageListRv;
    @BindView(R.id.message_status)
    RelativeLayout messageStatus;

    //adapter
    public MultiTypeAdapter2  messageAdapter;

    //data
    public final ArrayList messageList = new ArrayList<>();


    @Override
    public final int getLayoutId() {
        // The presenter is created and attached here rather than in initViews, which casts it to
        // MessageBoxRepository.
        presenter = new MessageBoxRepository();
        presenter.attachView(this);
        return R.layout.fragment_message_box;
    }

    @Override
    public final void initViews() {
        messageAdapter = new MultiTypeAdapter2(messageList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        DividerDecoration dividerItemDecoration = new DividerDecoration(TelriBexUtils.dpToPx(context, 0.5f));

        messageListRv.setSwipeMenuCreator(swipeMenuCreator);
        messageListRv.setOnItemMenuClickListener(menuClickListener);
        messageListRv.setLayoutManager(mLayoutManager);
        messageListRv.addItemDecoration(dividerItemDecoration);
        messageListRv.setAdapter(messageAdapter);

        ((MessageBoxRepository) presenter).clearUserMessages(Session.username);

        tvTitle.setText(R.string.msg_center);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Field initialisers run during construction, so both menu objects exist before initViews
     * hands them to the list.
     */
    public final MessageSwipeMenu swipeMenuCreator = new MessageSwipeMenu(this);
    public final MessageSwipeMenu menuClickListener = new MessageSwipeMenu(this);

    @Override
    public final void showMessages(List list) {
        // A null or empty list only switches to the status view; messageList keeps its previous
        // entries.
        if (list != null && list.size() > 0) {
            messageStatus.setVisibility(View.GONE);
            messageListRv.setVisibility(View.VISIBLE);
            messageList.clear();
            messageList.addAll(list);
            messageAdapter.notifyDataSetChanged();
        } else {
            messageStatus.setVisibility(View.VISIBLE);
            messageListRv.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showMessage(MessageBoxInfo info2) {

    }

    @Override
    public final void onMessageSaved(MessageBoxInfo info) {
        // Matches by id and refreshes only the first matching row; no match changes nothing.
        for (int i = 0; i < messageList.size(); i++) {
            if (info.getId() == ((MessageBoxInfo) messageList.get(i)).getId()) {
                messageAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public final void onMessageBoxAction(int pos, int actionId, Object data) {
        MessageBoxInfo info = (MessageBoxInfo) data;
        // The first argument selects the action and only 1 is handled; the second argument is used
        // as the adapter position to refresh.
        switch (pos) {
            case 1:
                // Only an unread message (0) is marked read and stored; the detail screen opens
                // either way.
                if (info.getHasRead() == 0) {
                    info.setHasRead(1);
                    messageAdapter.notifyItemChanged(actionId);
                    ((MessageBoxRepository)  presenter).insertMessage(info);
                }
                Intent intent = new Intent(this, MessageBoxActivity.class);
                intent.putExtra("id", info.getId());
                startActivityForResult(intent, 123);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results are ignored.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            if (null != data && data.getBooleanExtra("finish_message_activity", false)) {
                // The default -1, like any non-positive value, is not forwarded to MainActivity.
                int linkType=data.getIntExtra("message_link_event_type", -1);

                Intent intent = new Intent(this, MainActivity.class);
                if(linkType>0) {
                    intent.putExtra("message_link_event_type", linkType);
                }
                startActivity(intent);
                finish();
                return;
            }

            boolean delete = false;
            int id = -1;
            if (null != data) {
                delete = data.getBooleanExtra("delete", false);
                id = data.getIntExtra("id", -1);
            }
            // Nothing is removed unless the result asks for deletion and carries an id.
            if (!delete || id == -1) {
                return;
            }

            for (int i = 0; i < messageList.size(); i++) {
                if (((MessageBoxInfo) messageList.get(i)).getId() == id) {
                    ((MessageBoxInfo) messageList.get(i)).setDelete(1);
                    // The list entry is flagged deleted and a clone is stored; if cloning fails,
                    // the row is still removed but nothing is stored.
                    try {
                        MessageBoxInfo info = ((MessageBoxInfo) messageList.get(i)).clone();
                        ((MessageBoxRepository)  presenter).insertMessage(info);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    messageList.remove(i);
                    messageAdapter.notifyItemRemoved(i);
                    // Rebinds the rows that moved up: removing index 2 from five messages leaves
                    // four and refreshes positions 2 and 3.
                    messageAdapter.notifyItemRangeChanged(i, messageList.size() - i);
                    TelriBexUtils.makeToast(getApplicationContext(), getString(R.string.remove_success), Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }
}
