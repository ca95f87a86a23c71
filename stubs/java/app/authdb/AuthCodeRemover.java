// Stand-in for the Shield SDK's auth-code remover DAO.
package app.authdb;

import com.heytap.shield.authcode.dao.AuthenticationDb;

public final class AuthCodeRemover {
    public final AuthenticationDb db;

    public AuthCodeRemover(AuthenticationDb db) {
        this.db = db;
    }
}
