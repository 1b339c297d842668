package com.galravo.base.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.galravo.base.db.dao.DaoMaster;
import com.galravo.base.db.dao.DaoSession;
import com.galravo.base.db.entity.User;
import com.galravo.base.db.utils.StSQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void appStartCreatesTheDatabaseAndUserDaoRoundTrips() {
        Context app = RuntimeEnvironment.getApplication();
        // CommonApplication.onCreate ran initDB (in this or an earlier test's app); init again is a no-op
        DBHelper.getInstance().init(true);

        Database db = new StSQLiteOpenHelper(app, "galravo.db", null).getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();
        long id = session.getUserDao().insert(new User(null, "agent01", "tok-1"));
        session.clear();
        User loaded = session.getUserDao().load(id);
        assertEquals("agent01", loaded.getAccount());
        assertEquals("tok-1", loaded.getToken());
        assertEquals(1, session.getUserDao().count());
    }
}
