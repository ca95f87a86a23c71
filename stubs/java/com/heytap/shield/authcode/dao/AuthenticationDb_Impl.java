// Stand-in for the Room-generated part of the Shield SDK's auth-code database: creates table a_e.
package com.heytap.shield.authcode.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AuthenticationDb_Impl extends AuthenticationDb {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Opens through a plain callback, with no room_master_table and no schema identity check,
        // unlike the helper Room generates.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE IF NOT EXISTS `a_e` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                                + " `auth_code` TEXT, `is_enable` INTEGER NOT NULL, `uid` INTEGER NOT NULL,"
                                + " `packageName` TEXT, `capability_name` TEXT, `expiration` INTEGER NOT NULL,"
                                + " `permission` BLOB, `last_update_time` INTEGER NOT NULL, `cache_time` INTEGER NOT NULL)");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "a_e");
    }

    @Override
    public void clearAllTables() {
        // Deletes outside any transaction, unlike Room's generated clearAllTables, which wraps the
        // delete in one.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `a_e`");
    }
}
