package app.account;

import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import app.analytics.ApiResponseMapper;
import app.base.CallbackHolder;
import app.dispatch.ActionDispatcher;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;
import org.greenrobot.greendao.rx.RxQuery;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息盒本地数据库访问，结果交给 MessageBoxViewCallback。
 */
public final class MessageBoxRepository extends CallbackHolder {
    /**
     * Does nothing without a view. It selects the rows whose Username equals the argument, maps
     * them with ApiResponseMapper(14) and delivers them as kind 0.
     */
    public void clearUserMessages(String username) {
        if (hasCallback()) {
            MessageBoxInfoDao messageBoxInfoDao = (MessageBoxInfoDao) ActionDispatcher.getInstance().getDaoSession().messageBoxInfoDao;
            QueryBuilder<MessageBoxInfo> queryBuilder = messageBoxInfoDao.queryBuilder();
            queryBuilder.where(MessageBoxInfoDao.Properties.Username.eq(username));
            RxQuery<MessageBoxInfo> rxQuery = queryBuilder.rx();
            Observable<List<MessageBoxInfo>> query = rxQuery.list().subscribeOn(Schedulers.io());
            query.filter(messages -> (Boolean) new ApiResponseMapper(14).call(messages)).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageBoxViewCallback(this, 0));
        }
    }

    public void insertMessage(MessageBoxInfo messageBoxInfo) {
        // Without a view, nothing is written. The inserted row reaches the view as kind 2, which
        // calls onMessageSaved.
        if (hasCallback()) {
            RxDao<MessageBoxInfo, Void> rxDao = ((MessageBoxInfoDao) ActionDispatcher.getInstance().getDaoSession().messageBoxInfoDao).rx();
            rxDao.insertOrReplace(messageBoxInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MessageBoxViewCallback(this, 2));
        }
    }
}
