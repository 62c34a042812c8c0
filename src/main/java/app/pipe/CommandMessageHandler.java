/*
 * Handles replies to shell commands and command-channel messages for a UdpSession, and the kind
 * given at construction chooses the behaviour. Command-channel text that starts with ping## is
 * read as a chain of commands. Each recognised prefix is stripped and passed on to the session's
 * ClientActivity or to the microphone flags of its StreamController, and the loop stops at the
 * first prefix it does not know. Replies to the market toggle update the session's retryCount and
 * may schedule toggleMarket again on its mainHandler. Replies to the input-method query set the
 * static UdpSession.imeIsAndroidIme flag.
 */
package app.pipe;

import app.net.RequestCallback;
import app.web.WebUrlHelper;
import app.stream3.StreamController;
import app.stream3.StreamSession;
import com.example.webrtccloudgame.ui.ClientActivity;

/**
 * Behaviour depends on kind. 0 retries blank command replies, 2 passes replies to dealCommandMessage,
 * and 1 records whether the default input method is the Android IME. UdpSession creates it with 0 for the market toggle,
 * 1 for the input-method query and 2 for the command channel.
 */
public final class CommandMessageHandler implements RequestCallback {
    /**
     * Selects the branch taken in onSuccess and onFailure3; every value other than 0 and 2 takes
     * the default branch.
     */
    private final int kind;
    /**
     * Supplies clientActivity, udpClient, retryCount and mainHandler, all read or written while
     * handling replies.
     */
    private final UdpSession session;

    public CommandMessageHandler(UdpSession udpSession, int i) {
        this.kind = i;
        this.session = udpSession;
    }

    /**
     * Text that does not start with ping## is ignored completely. Example:
     * "ping##orientation=1##showInput" first drops ping##, then sends orientation "1", then
     * showInput, and the empty remainder ends the loop.
     */
    public final void dealCommandMessage(String str) {
        UdpSession session = this.session;
        UdpSession.log("dealCommandMessage:" + str);
        if (str.startsWith("ping##")) {
            // 依次解析 ping## 之后拼接的各条命令，遇到无法识别的前缀即结束
            while (true) {
                if (!str.startsWith("ping##")) {
                    if (!str.startsWith("clipboard=")) {
                        if (str.startsWith("orientation=")) {
                            str = str.replaceFirst("orientation=", "");
                            // The orientation value is exactly one character; that character and
                            // the following ## are then removed so that the next command is at the
                            // head.
                            String substring = str.substring(0, 1);
                            if (session.clientActivity != null) {
                                session.clientActivity.onMessageCommand("orientation", substring);
                            }
                            str = str.replaceFirst(substring + "##", "");
                        } else if (str.startsWith("showInput")) {
                            // showInput and hideInput carry no value and no separator, so the next
                            // command follows them directly.
                            str = str.replaceFirst("showInput", "");
                            ClientActivity clientActivity = session.clientActivity;
                            if (clientActivity != null) {
                                clientActivity.onMessageCommand("showInput", "");
                            }
                        } else if (str.startsWith("microphone_open")) {
                            UdpSession.log("mic open1");
                            str = str.replaceFirst("microphone_open", "");
                            // Opening the microphone is honoured only when the mic switch (micSupport) is
                            // set. Closing below is applied regardless of that flag.
                            if (WebUrlHelper.micSupport) {
                                // running and firstFrame are set to true here and back to false by
                                // microphone_close; both flags live on the shared StreamController
                                // and its current session.
                                StreamController streamController = session.udpClient;
                                if (streamController != null) {
                                    UdpSession.log("mic open2");
                                    streamController.running.set(true);
                                    StreamSession streamSession = streamController.session;
                                    if (streamSession != null) {
                                        streamSession.firstFrame.set(true);
                                    }
                                }
                            }
                        } else if (str.startsWith("microphone_close")) {
                            UdpSession.log("mic close1");
                            str = str.replaceFirst("microphone_close", "");
                            StreamController streamController2 = session.udpClient;
                            if (streamController2 != null) {
                                UdpSession.log("mic close2");
                                streamController2.running.set(false);
                                StreamSession streamSession2 = streamController2.session;
                                if (streamSession2 != null) {
                                    streamSession2.firstFrame.set(false);
                                }
                            }
                        } else if (!str.startsWith("hideInput")) {
                            break;
                        } else {
                            str = str.replaceFirst("hideInput", "");
                            ClientActivity clientActivity2 = session.clientActivity;
                            if (clientActivity2 != null) {
                                clientActivity2.onMessageCommand("hideInput", "");
                            }
                        }
                    } else {
                        str = str.replaceFirst("clipboard=", "");
                        // The clipboard text runs up to the next ##. If there is none, only the
                        // prefix is removed. For example, "clipboard=hello" becomes "hello", which
                        // matches no prefix, so nothing is delivered.
                        int indexOf = str.indexOf("##");
                        if (indexOf != -1) {
                            String clipboardText = str.substring(0, indexOf);
                            ClientActivity clientActivity3 = session.clientActivity;
                            if (clientActivity3 != null) {
                                clientActivity3.onMessageCommand("clipboard", clipboardText);
                            }
                            // Removes the text and the two separator characters. Example:
                            // "hi##showInput" has indexOf 2, so characters 0 to 3 are removed,
                            // leaving "showInput".
                            str = new StringBuilder(str).replace(0, indexOf + 2, "").toString();
                        }
                    }
                } else {
                    str = str.replaceFirst("ping##", "");
                }
            }
        }
    }

    @Override // app.net.RequestCallback
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // A blank reply is retried one second later, up to 100 times. At retryCount 99 a
                // blank reply sets it to 100 and reschedules. The next blank reply falls through
                // and resets it to 0, as any non-blank reply does.
                if (((String) obj).trim().isEmpty()) {
                    UdpSession udpSession = this.session;
                    int i = udpSession.retryCount;
                    if (i < 100) {
                        udpSession.retryCount = i + 1;
                        udpSession.mainHandler.postDelayed(udpSession::toggleMarket, 1000L);
                        return;
                    }
                }
                this.session.retryCount = 0;
                return;
            case 2:
                // A null reply on the command channel is dropped.
                if (obj != null) {
                    dealCommandMessage((String) obj);
                }
                return;
            default:
                // Kind 1 lands here. A null reply counts as not the Android IME.
                String str = (String) obj;
                if (str == null) {
                    UdpSession.imeIsAndroidIme = false;
                    return;
                } else {
                    UdpSession.imeIsAndroidIme = str.contains("com.android.ime");
                    str.contains("com.google.android.inputmethod.pinyin");
                    return;
                }
        }
    }

    @Override // app.net.RequestCallback
    public final void onFailure3(int i, String str) {
        // A failed market toggle is ignored without a retry. A failure on any other kind,
        // including the command channel, clears imeIsAndroidIme.
        switch (this.kind) {
            case 0:
                break;
            default:
                UdpSession.imeIsAndroidIme = false;
                return;
        }
    }

    private void reportStatus(int i, String str) {
    }
}
