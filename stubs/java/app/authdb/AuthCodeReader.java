// Stand-in for the Shield SDK's auth-code reader DAO (the query itself is run by its caller).
package app.authdb;

import com.heytap.shield.authcode.dao.AuthenticationDb;

public final class AuthCodeReader {
    public final AuthenticationDb db;

    public AuthCodeReader(AuthenticationDb db) {
        this.db = db;
    }
}
