package app.account;

import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import app.analytics.ApiResponseMapper;
import app.base.CallbackHolder;
import app.dispatch.ActionDispatcher;
import app.transfer.TaskHub;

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
            TaskHub queryBuilder = new TaskHub(messageBoxInfoDao);
            queryBuilder.addConditions(new m8.b_2(MessageBoxInfoDao.Properties.Username, username));
            n8.b_2 rxQuery = queryBuilder.build();
            a9.b_2 query = rxQuery.b(new n8.c(rxQuery, 0)).d(m9.a_2.a());
            a9.b_2.e(new f9.e_2(query, 0, new ApiResponseMapper(14))).a(c9.a_2.a()).c(new MessageBoxViewCallback(this, 0));
        }
    }

    public void insertMessage(MessageBoxInfo messageBoxInfo) {
        // Without a view, nothing is written. The inserted row reaches the view as kind 2, which
        // calls onMessageSaved.
        if (hasCallback()) {
            n8.b_2 rxDao = ((MessageBoxInfoDao) ActionDispatcher.getInstance().getDaoSession().messageBoxInfoDao).h();
            rxDao.b(new n8.a_2(rxDao, messageBoxInfo, 0)).d(m9.a_2.a()).a(c9.a_2.a()).c(new MessageBoxViewCallback(this, 2));
        }
    }
}
