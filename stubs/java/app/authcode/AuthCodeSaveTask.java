// Stand-in for the Shield SDK's task that stores a verified auth code in the auth-code database.
package app.authcode;

import android.content.Context;

import app.authdb.AuthCodeWriter;
import app.entity.AuthCodeEntity;
import com.heytap.shield.authcode.dao.AuthenticationDb;

import java.util.GregorianCalendar;

public final class AuthCodeSaveTask implements Runnable {
    private final AuthCodeEntity entity;
    private final Context context;

    public AuthCodeSaveTask(String authCode, int uid, String pkg, GregorianCalendar expiry, byte[] permission,
                            Context context) {
        long now = System.currentTimeMillis();
        this.entity = new AuthCodeEntity(authCode, true, uid, pkg, "APP_PLATFORM_CLIENT", expiry.getTimeInMillis(),
                permission, now, now);
        this.context = context;
    }

    @Override
    public void run() {
        new AuthCodeWriter(AuthenticationDb.b(context)).insert(entity);
    }
}
