/*
 * Turns a newline-separated file listing into RegularFileBean items for the file screen, and
 * separately handles a user-info reply. onSuccess splits the text into lines, parses each line and
 * hands the whole list to showFiles in one call. onFailure3 forwards a code and message to the
 * view. As an Observer it shows loading on subscribe and hides it on completion or error. On a
 * zero rc it applies the returned UserInfo to Session before telling the view. Every view call
 * goes through the holder's callback field.
 */
package app.account;

import app.telribex.Session;
import app.contract.FileView;
import app.net.RequestCallback;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.bean.UserInfo;

import java.util.ArrayList;

/**
 * Parses the file listing text through RequestCallback, and observes a user-info NetResponse
 * as an Observer.
 */
public final class FileListCallback implements RequestCallback, Observer {
    public final CommandSender holder;

    public FileListCallback(CommandSender commandSender) {
        this.holder = commandSender;
    }

    @Override
    public void onError(Throwable th) {
        ((FileView) holder.callback).hideLoading();
    }

    @Override
    public void onSuccess(Object o) {
        String cloudFiles = (String) o;

        // If the view has gone away, the listing is dropped.
        if (this.holder.callback == null) {
            return;
        }

        ArrayList arrayList = new ArrayList();
        // Null or empty text still calls showFiles, with an empty list.
        if (cloudFiles == null || cloudFiles.isEmpty()) {
            ((FileView) this.holder.callback).showFiles(arrayList);
        } else {
            // String.split drops trailing empty strings, so a final newline adds no item, but a
            // blank line between entries becomes an item with an empty name.
            String[] fileLines = cloudFiles.split("\n");

            for (String line : fileLines) {
                // A line is either a bare name or "name###size###createTime"
                ArrayList parts = new ArrayList();
                if (line != null) {
                    // Both separators are found with lastIndexOf, so a name may itself contain
                    // "###": "a###b###2048###t" gives name "a###b", size "2048" and time "t". A
                    // line with one separator, such as "a###b", is kept whole as the name.
                    int createIdx = line.lastIndexOf("###");
                    if (createIdx < 0) {
                        parts.add(line);
                    } else {
                        int nameIdx = line.substring(0, createIdx).lastIndexOf("###");
                        if (nameIdx < 0) {
                            parts.add(line);
                        } else {
                            String createTime = line.substring(createIdx + 3);
                            String sizeStr = line.substring(nameIdx + 3, createIdx);
                            String fileName = line.substring(0, nameIdx);
                            parts.add(fileName);
                            parts.add(sizeStr);
                            parts.add(createTime);
                        }
                    }
                }

                if (parts.size() > 0) {
                    RegularFileBean file = new RegularFileBean();
                    if (parts.size() == 1) {
                        file.setFileName((String) parts.get(0));
                        arrayList.add(file);
                    } else if (parts.size() == 3) {
                        file.setCreateTime((String) parts.get(2));
                        // A size that is not a valid long leaves the size unset, and the item is
                        // still added with its name and time.
                        try {
                            file.setFileSize(Long.parseLong((String) parts.get(1)));
                        } catch (NumberFormatException ignored) {
                        }
                        file.setFileName((String) parts.get(0));
                        arrayList.add(file);
                    }
                }
            }
            ((FileView) this.holder.callback).showFiles(arrayList);
        }
    }

    @Override
    public void onSubscribe(Disposable disposableHandle) {
        ((FileView) holder.callback).showLoading();
    }

    @Override
    public void onNext(Object o) {
        NetResponse resp = (NetResponse) o;
        // -37 and -36 log the session out with different arguments; other nonzero codes get no
        // handling here.
        if (resp.getRc() == 0) {
            Session.applyUserInfo((UserInfo) resp.getData());
            ((FileView) this.holder.callback).onUserInfoUpdated();
        } else if (resp.getRc() == -37) {
            Session.logout(2);
        } else if (resp.getRc() == -36) {
            Session.logout(1);
        }
    }

    @Override
    public void onComplete() {
        ((FileView) this.holder.callback).hideLoading();
    }

    @Override
    public void onFailure3(int i, String str) {
        if (holder.callback == null) {
            return;
        }
        ((FileView) this.holder.callback).onError(i, str);
    }
}
