/*
 * Handles greenDAO schema upgrades by calling MigrationHelper.migrate with the four DAO classes
 * and a listener whose callbacks drop or create every table through DaoMaster.
 */
package com.galravo.base.db.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.galravo.base.db.dao.DaoMaster;
import com.galravo.base.db.dao.FormBeanDao;
import com.galravo.base.db.dao.FormDataVoDao;
import com.galravo.base.db.dao.FormListVoDao;
import com.galravo.base.db.dao.UserDao;

import org.greenrobot.greendao.database.Database;

/**
 * <pre>
 * 数据库升级辅助类
 * </pre>
 */
public class StSQLiteOpenHelper extends DaoMaster.OpenHelper {

    public StSQLiteOpenHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not passed on, so the same migration runs for every
        // version step.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        // The ifNotExists and ifExists flags from MigrationHelper are forwarded
                        // unchanged to DaoMaster.
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                }, FormBeanDao.class, FormDataVoDao.class, FormListVoDao.class, UserDao.class

        );
    }
}
