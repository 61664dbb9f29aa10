package app.notification.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torletor.hiyo.generator.NotificationBean;
import com.torletor.hiyo.greendaogen.NotificationBeanDao;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The notification store keeps what is inserted and finds it by session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionTest {
    @Test
    public void storesFindsAndDeletesNotifications() {
        Database database = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "magnify-db").getWritableDb();
        DaoSession session = new DaoMaster(database).newSession();
        NotificationBeanDao dao = session.getNotificationBeanDao();

        NotificationBean first = new NotificationBean();
        first.setSessionId("s1");
        first.setContent("hello");
        first.setTime(5L);
        dao.insert(first);
        NotificationBean other = new NotificationBean();
        other.setSessionId("s2");
        dao.insert(other);

        List<NotificationBean> found = dao.queryBuilder()
                .where(NotificationBeanDao.Properties.SessionId.eq("s1")).list();
        assertEquals(1, found.size());
        assertEquals("hello", found.get(0).getContent());
        assertEquals(5L, found.get(0).getTime());

        found.get(0).delete();
        assertEquals(1, dao.count());
        database.close();
    }
}
