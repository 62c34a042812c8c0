package com.zalverio.telribex.db;

import com.zalverio.telribex.bean.MessageBoxInfo;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The greenDAO session over the app's database, which holds the one MESSAGE_BOX_INFO table.
 */
public class DaoSession extends AbstractDaoSession {

    public final MessageBoxInfoDao messageBoxInfoDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig messageBoxInfoDaoConfig = new DaoConfig(db, MessageBoxInfoDao.class);
        messageBoxInfoDao = new MessageBoxInfoDao(messageBoxInfoDaoConfig);
        registerDao(MessageBoxInfo.class, messageBoxInfoDao);
    }

    /**
     * A new query over the stored messages; callers add their conditions.
     */
    public QueryBuilder<MessageBoxInfo> messageBoxQuery() {
        return messageBoxInfoDao.queryBuilder();
    }
}
