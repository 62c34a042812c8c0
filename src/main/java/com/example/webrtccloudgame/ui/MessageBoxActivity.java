package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.rx.RxQuery;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.base.BaseActivity;
import app.telribex.Session;
import contract.MessageBoxView;
import app.dispatch.ActionDispatcher;
import app.callback.MessageBoxClickListener;
import app.account.MessageBoxViewCallback;
import app.account.MessageBoxRepository;
import app.viewutil.MappedFiles;

public class MessageBoxActivity extends BaseActivity implements MessageBoxView {

    @BindView(R.id.message_text_tv)
    TextView messageTextTv;
    @BindView(R.id.message_time_tv)
    TextView messageTimeTv;
    @BindView(R.id.message_detail_tv)
    TextView messageDetailTv;
    @BindView(R.id.message_url_tv)
    TextView messageUrlTv;
    @BindView(R.id.tv_title_function)
    TextView tvFunction;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Toolbar title, also passed to the web view. It keeps its previous value when the intent has
     * no extras.
     */
    public String title;
    /**
     * Link of the displayed message, set by showMessage. While it is null, clicks fail
     * isSupportedLink and do nothing.
     */
    public String linkUrl;

    /**
     * Id of the message to show, from the "id" extra; it is 0 when the extra is absent.
     */
    public int messageId;

    @Override
    public void initBase() {
        super.initBase();
        // initViews casts presenter to MessageBoxRepository for the query, so the presenter must
        // be of this type.
        presenter = new MessageBoxRepository();
        ((MessageBoxRepository) presenter).attachView(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_box;
    }

    @Override
    public void initViews() {
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            // Falls back to the message-centre string when the extras carry no "title" entry.
            title = extras.getString("title", getResources().getString(R.string.msg_center));
            this.messageId = extras.getInt("id", 0);
        }
        // Starts with no link, so a tap before showMessage runs does nothing.
        this.linkUrl = null;
        tvTitle.setText(title);
        ivBack.setVisibility(View.VISIBLE);
        // The back arrow and the title-bar function button share MessageBoxClickListener; the
        // second argument, 0 or 1, tells them apart.
        ivBack.setOnClickListener(new MessageBoxClickListener(this, 0));
        MessageBoxRepository repository = (MessageBoxRepository) presenter;
        String username = Session.username;
        // The id goes into the query as a string.
        String id = String.valueOf(this.messageId);
        if (repository.isViewAttached()) {
            // Look up the current user's message with this id
            MessageBoxInfoDao dao = (MessageBoxInfoDao) ActionDispatcher.getInstance().getDaoSession().messageBoxInfoDao;
            QueryBuilder<MessageBoxInfo> queryBuilder = dao.queryBuilder();
            WhereCondition usernameCondition = MessageBoxInfoDao.Properties.Username.eq(username);
            WhereCondition[] moreConditions = new WhereCondition[1];
            moreConditions[0] = MessageBoxInfoDao.Properties.Id.eq(id);
            // greenDAO joins the conditions given to where with AND, so only a row matching both
            // the username and the id is returned.
            queryBuilder.where(usernameCondition, moreConditions);
            RxQuery<MessageBoxInfo> query = queryBuilder.rx();
            // The query runs on the IO scheduler and the callback on the main thread, where the
            // views may be updated.
            query.unique().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageBoxViewCallback(repository, 1));
        }
        tvFunction.setVisibility(View.VISIBLE);
        // On this screen the title-bar function button is labelled "remove".
        tvFunction.setText(getResources().getString(R.string.remove));
        tvFunction.setOnClickListener(new MessageBoxClickListener(this, 1));
    }

    @Override
    public void onMessageSaved(MessageBoxInfo messageBoxInfo) {

    }

    @Override
    public void showMessages(List<MessageBoxInfo> messageBoxInfo) {

    }

    @Override
    public void showMessage(MessageBoxInfo messageBoxInfo) {
        // A null message leaves every view unchanged.
        if (messageBoxInfo != null) {
            messageDetailTv.setText(messageBoxInfo.getBody());
            messageTextTv.setText(messageBoxInfo.getTitle());
            messageTimeTv.setText(messageBoxInfo.getDate());
            linkUrl = messageBoxInfo.getLinkUrl();
            if (isSupportedLink(linkUrl)) {
                MappedFiles.show(messageUrlTv);
                if (this.linkUrl.startsWith("link://")) {
                    messageUrlTv.setText(R.string.show_detail);
                } else {
                    messageUrlTv.setText(linkUrl);
                }
            } else {
                MappedFiles.hide(messageUrlTv);
            }
        }
    }

    /**
     * Taps on the body text and on the URL row take the same path.
     */
    @OnClick({R.id.message_detail_tv, R.id.message_url_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.message_detail_tv:
            case R.id.message_url_tv:
                if (isSupportedLink(this.linkUrl)) {
                    // Web links open in WebViewActivity under this screen's title.
                    if (linkUrl.startsWith("http://") || linkUrl.startsWith("https://")) {
                        Intent intentWeb = new Intent(context, WebViewActivity.class);
                        intentWeb.putExtra("url", this.linkUrl);
                        intentWeb.putExtra("title", this.title);
                        startActivity(intentWeb);
                    } else if (linkUrl.startsWith("link://")) {
                        try {
                            // Format after the scheme: "<eventType>:<settingEvent>"
                            String[] hosts = linkUrl.substring(7).split(":");
                            if (hosts.length == 2) {
                                int eventType = Integer.parseInt(hosts[0]);
                                int settingEvent = Integer.parseInt(hosts[1]);
                                // eventType 0 finishes with 4 whatever settingEvent is. eventType
                                // 1 opens FileActivity and keeps this screen open. eventType 2
                                // picks 5, 66 or 77 for settingEvent 0, 1 or 2. Any other value
                                // does nothing.
                                if (eventType == 0) {
                                    finishWithResult(4);
                                } else if (eventType == 1) {
                                    startActivity(new Intent(MessageBoxActivity.this, FileActivity.class));
                                } else if (eventType == 2) {
                                    if (settingEvent == 0) {
                                        finishWithResult(5);
                                    } else if (settingEvent == 1) {
                                        finishWithResult(66);
                                    } else if (settingEvent == 2) {
                                        finishWithResult(77);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used both to decide whether the URL row is shown and to gate clicks. Null or empty input
     * returns false.
     */
    public static boolean isSupportedLink(String linkUrl) {
        return !TextUtils.isEmpty(linkUrl)
                && (linkUrl.startsWith("http://") || linkUrl.startsWith("https://") || linkUrl.startsWith("link://"));
    }

    /**
     * Puts a true finish_message_activity flag and the code under message_link_event_type into the
     * result intent, sets RESULT_OK and closes this screen.
     */
    public void finishWithResult(int result) {
        Intent intentBack = new Intent();
        intentBack.putExtra("finish_message_activity", true);
        intentBack.putExtra("message_link_event_type", result);
        setResult(RESULT_OK, intentBack);
        finish();
    }
}
