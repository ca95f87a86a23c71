// Stand-in for the Shield SDK's auth-code writer DAO: inserts or replaces a row of table a_e.
package app.authdb;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.entity.AuthCodeEntity;
import com.heytap.shield.authcode.dao.AuthenticationDb;

public final class AuthCodeWriter extends EntityInsertionAdapter<AuthCodeEntity> {
    public AuthCodeWriter(AuthenticationDb db) {
        super(db);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `a_e` (`auth_code`,`is_enable`,`uid`,`packageName`,`capability_name`,"
                + "`expiration`,`permission`,`last_update_time`,`cache_time`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, AuthCodeEntity entity) {
        statement.bindString(1, entity.authCode);
        statement.bindLong(2, entity.enabled ? 1 : 0);
        statement.bindLong(3, entity.uid);
        statement.bindString(4, entity.packageName);
        statement.bindString(5, entity.capability);
        statement.bindLong(6, entity.expiration);
        statement.bindBlob(7, entity.permission);
        statement.bindLong(8, entity.lastUpdate);
        statement.bindLong(9, entity.cacheTime);
    }
}
