/*
 * greenDAO session over the notification database. It copies the master's NotificationBeanDao
 * config, gives the copy the identity scope requested, and builds the DAO on it. It also registers
 * the DAO under NotificationBean so the session's generic entity calls reach it.
 */
package app.notification.db;

import com.torletor.hiyo.generator.NotificationBean;
import com.torletor.hiyo.greendaogen.NotificationBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A session on the notification database, holding its DAO, in the form greenDAO generates.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notificationBeanDaoConfig;

    private final NotificationBeanDao notificationBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity cache is separate from other sessions
        // built from the same master. If the map has no entry for NotificationBeanDao, get returns
        // null and this line throws.
        notificationBeanDaoConfig = daoConfigMap.get(NotificationBeanDao.class).clone();
        notificationBeanDaoConfig.initIdentityScope(type);

        notificationBeanDao = new NotificationBeanDao(notificationBeanDaoConfig, this);

        registerDao(NotificationBean.class, notificationBeanDao);
    }

    public void clear() {
        // Empties only the cached entity objects; the rows in the database are not touched.
        notificationBeanDaoConfig.clearIdentityScope();
    }

    public NotificationBeanDao getNotificationBeanDao() {
        return notificationBeanDao;
    }
}
