/*
 * Holds, for one session, the single DAO for PushMessage entities, built from the configs that
 * DaoMaster passes in.
 */
package com.hikvision.park.common.third.greendao;

import com.hikvision.park.common.third.greendao.entity.PushMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session of DAOs (made by DaoMaster.newSession): holds the MESSAGE DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final MessageDao messageDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The shared config is cloned so this session's identity scope stays its own and the map
        // entry is left as it was.
        DaoConfig messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);
        messageDao = new MessageDao(messageDaoConfig, this);
        // Registering lets the generic AbstractDaoSession methods find this DAO by entity class.
        registerDao(PushMessage.class, messageDao);
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }
}
