// Stand-in for the Shield SDK's Room auth-code database (table a_e); AuthenticationDb_Impl is its generated part.
package com.heytap.shield.authcode.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.call.ComponentRegistry;

public abstract class AuthenticationDb extends RoomDatabase {
    private static AuthenticationDb instance;
    private ComponentRegistry dao;

    public static synchronized AuthenticationDb b(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AuthenticationDb.class, "shield_auth.db")
                    .allowMainThreadQueries().build();
        }
        return instance;
    }

    public synchronized ComponentRegistry a() {
        if (dao == null) {
            dao = new ComponentRegistry(this);
        }
        return dao;
    }
}
