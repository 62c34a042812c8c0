/*
 * Handles a click in one of two ways, chosen by kind. With kind 0 the target is the client screen
 * and the payload is the float button's RelativeLayout params. It opens a dropdown where the user
 * puts the virtual keys on one side or hides them, then redoes the layout and re-anchors the float
 * button. With any other kind the target is the main screen and the payload is a message record:
 * the listener advances to the next message, then routes by the record's link to a web view, a
 * native page, or the message detail page. kind must match the runtime types of target and
 * payload, or the casts in onClick throw ClassCastException.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.base.BaseActivity;
import app.popup.ResizeModeDropdown;
import app.popup.ResizeModeListener;

import com.zalverio.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;

/**
 * Click listener shared by ClientActivity (kind 0) and MainActivity (any other kind).
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Activity acted on; onClick casts it to ClientActivity for kind 0 and to MainActivity for
     * every other kind.
     */
    public final BaseActivity target;
    /**
     * For kind 0 this must be the float button's RelativeLayout.LayoutParams; for other kinds it
     * must be a MessageBoxInfo.
     */
    public final Object payload;
    /**
     * Only 0 selects the resize-dropdown branch; every other value, including negatives, takes the
     * message branch.
     */
    public final int kind;

    public ActivityClickListener(BaseActivity target, Object payload, int kind) {


        this.kind = kind;


        this.target = target;

        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object payloadObj = payload;

        BaseActivity targetActivity = target;


        switch (kind) {

            case 0: {


                Bitmap pickedBitmap = ClientActivity.pickedBitmap;
                ClientActivity activity = (ClientActivity) targetActivity;
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) payloadObj;

                // The second argument is 2 whenever the keys are hidden (virtualKeyVisible 1) and
                // the stored direction otherwise. With keys shown on side 1 the dropdown gets 1;
                // once hidden it gets 2, whatever the side was.
                ResizeModeDropdown popupWindow = new ResizeModeDropdown(activity, activity.virtualKeyVisible == 1 ? 2 : activity.virtualKeyDirection, 1);
                popupWindow.xOffset = activity.getResources().getDimensionPixelSize(R.dimen.popupwindow_aspect_xoff);
                popupWindow.lightTheme = true;
                popupWindow.callback = new ResizeModeListener() {
                    @Override
                    public void onLeftToRight() {
                        apply(0, 0);
                    }

                    @Override
                    public void onRightToLeft() {
                        apply(1, 0);
                    }

                    @Override
                    public void onHide() {
                        // Hiding keeps the current direction and only sets visibility to 1, so the
                        // side chosen before is still stored when the keys are shown again.
                        apply(activity.virtualKeyDirection, 1);
                    }

                    // Stores the chosen direction and visibility, lays the keys and the video out
                    // again, and moves the float button to the side away from the keys.
                    private void apply(int direction, int visible) {
                        // The dropdown closes first, and both fields are stored before the three
                        // refresh calls run.
                        popupWindow.dismiss();
                        activity.virtualKeyDirection = direction;
                        activity.virtualKeyVisible = visible;
                        activity.updateVirtualKeyLayout();
                        activity.applyVideoLayout();
                        activity.updateVirtualLabel();
                        // Trace: onRightToLeft gives (1, 0), so the button aligns right;
                        // onLeftToRight gives (0, 0), and onHide with stored direction 1 gives (1,
                        // 1), and both align it left.
                        if (direction != 0 && visible == 0) {
                            // The opposite rule is removed before the new one is added. A
                            // RelativeLayout child with both ALIGN_PARENT_LEFT and
                            // ALIGN_PARENT_RIGHT is stretched between the two edges instead of
                            // sitting on one.
                            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        } else {
                            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        }
                        // Setting the changed params back on the view makes the layout take the
                        // new alignment rule.
                        activity.floatActionButton.setLayoutParams(params);
                    }
                };
                popupWindow.show(activity.tvVirtual);
                break;
            }
            default: {


                MainActivity mainActivity = (MainActivity) targetActivity;
                // This runs before the id check, so a record with id -1 still advances to the next
                // message.
                mainActivity.showNextMessage();
                // 第1步：取出当前消息对象
                MessageBoxInfo broadcast = (MessageBoxInfo) payloadObj;
                String targetUrl = broadcast.getLinkUrl();
                int broadcastId = broadcast.getId();

                // ID 为 -1 时不做任何操作
                if (broadcastId == -1) {
                    break;
                }

                // 第2步：解析跳转链接
                // linkUrl 格式：
                //   http://xxx  / https://xxx  → 打开内嵌 WebView
                //   link://pageType:eventType → 跳转原生页面
                // pageType:  0=底部导航第一页  1=文件  2=通知消息
                // eventType: 仅 pageType=2 时使用
                if (!TextUtils.isEmpty(targetUrl)) {
                    if (targetUrl.startsWith("http://") || targetUrl.startsWith("https://")) {
                        // 普通 HTTP 链接，用内嵌浏览器打开
                        Intent webIntent = new Intent(
                                mainActivity.activity,
                                WebViewActivity.class
                        );
                        webIntent.putExtra("url", targetUrl);
                        webIntent.putExtra("title", broadcast.getTitle());
                        mainActivity.startActivity(webIntent);
                        // Returning here skips the event report and the detail page that every
                        // unrouted click gets.
                        return;

                    } else if (targetUrl.startsWith("link://")) {
                        // 自定义原生跳转协议
                        try {
                            String payloadStr = targetUrl.substring("link://".length()); // "pageType:eventType"
                            // split drops trailing empty strings. "2:1" gives two parts, but "2:"
                            // gives one and "2:1:3" gives three, so both of those skip the native
                            // jump and fall to the default path.
                            String[] parts = payloadStr.split(":");

                            if (parts.length == 2) {
                                // A non-numeric part throws NumberFormatException, which the catch
                                // below swallows, and the click then takes the default path.
                                int pageType = Integer.parseInt(parts[0]);
                                int eventType = Integer.parseInt(parts[1]);

                                if (pageType == 0) { // 切换到底部导航第一页
                                    // For pageType 0 and 1 the eventType is parsed but not used.
                                    mainActivity.bottomNavigation.setSelectedItemId(R.id.page_1);

                                } else if (pageType == 1) { // 跳文件页
                                    Intent fileIntent = new Intent(
                                            mainActivity,
                                            FileActivity.class
                                    );
                                    mainActivity.startActivity(fileIntent);

                                } else if (pageType == 2) { // 跳通知消息页
                                    Intent msgPopupIntent = new Intent(
                                            mainActivity,
                                            MessageBoxActivity.class
                                    );
                                    // 根据 eventType 映射到内部消息类型
                                    // 链接类型（0/1/2）→ 客户端内部 MessageBox 类型（5/66/77）
                                    if (eventType == 0) {
                                        msgPopupIntent.putExtra("message_link_event_type", 5);
                                    } else if (eventType == 1) {
                                        msgPopupIntent.putExtra("message_link_event_type", 66);
                                    } else if (eventType == 2) {
                                        msgPopupIntent.putExtra("message_link_event_type", 77);
                                    }
                                    // The intent goes to the main screen's handleMessageLink
                                    // rather than straight to startActivity.
                                    mainActivity.handleMessageLink(msgPopupIntent);
                                }
                                // pageType 其他值：无有效目标，此处不做处理
                                return;
                            }
                        } catch (Exception e) {
                            // After a parse failure, control leaves the if chain and continues to
                            // the default report-and-detail step.
                            e.printStackTrace();
                            // 解析失败时降级到默认行为
                        }
                    }
                }

                // 第3步：默认行为 —— 上报事件并打开消息详情页
                // 到此处时：无链接、链接不是 http/https/link:// 协议，或 link:// 链接无法解析
                MainActivity.postMessageEvent(18, broadcastId);
                // The detail page gets the message id and title and is started from
                // mainActivity.activity, the same context the web branch uses.
                Intent detailIntent = new Intent(
                        mainActivity.activity,
                        MessageBoxActivity.class
                );
                detailIntent.putExtra("id", broadcastId);
                detailIntent.putExtra("title", broadcast.getTitle());
                mainActivity.activity.startActivity(detailIntent);
            }
        }


    }
}
