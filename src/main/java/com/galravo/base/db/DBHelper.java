package com.galravo.base.db;

import com.galravo.base.CommonApplication;
import com.galravo.base.db.dao.DaoMaster;
import com.galravo.base.db.dao.DaoSession;
import com.galravo.base.db.utils.StSQLiteOpenHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Opens the app's greenDAO database and keeps its DaoMaster and DaoSession.
 * Called from CommonApplication.initDB, which needs CommonApplication.onCreate to have run first
 * (init takes its context from CommonApplication.getInstance()).
 */
public class DBHelper {
    private static final String DB_NAME = "galravo.db";

    private static volatile DBHelper instance;

    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DBHelper() {
    }

    public static DBHelper getInstance() {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper();
                }
            }
        }
        return instance;
    }

    public synchronized void init(boolean isDebug) {
        if (daoSession != null) {
            return;
        }
        QueryBuilder.LOG_SQL = isDebug;
        QueryBuilder.LOG_VALUES = isDebug;
        CommonApplication context = CommonApplication.getInstance();
        if (context == null) {
            throw new IllegalStateException("DBHelper.init called before CommonApplication.onCreate");
        }
        StSQLiteOpenHelper helper = new StSQLiteOpenHelper(context, DB_NAME, null);
        Database db = helper.getWritableDb();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }
}
