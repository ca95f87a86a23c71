// Stand-in for the card SDK's widget provider base: the card host calls it through its ContentProvider channel.
package com.oplus.cardwidget.serviceLayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public abstract class AppCardWidgetProvider extends ContentProvider {
    public abstract String getCardLayoutName(String widgetCode);

    public void onResume(android.content.Context context, String widgetCode) {
    }

    @Override
    public Bundle call(String method, String widgetCode, Bundle extras) {
        Bundle result = new Bundle();
        if ("getCardLayoutName".equals(method)) {
            result.putString("layoutName", getCardLayoutName(widgetCode));
        } else if ("onResume".equals(method)) {
            onResume(getContext(), widgetCode);
        } else {
            return super.call(method, widgetCode, extras);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** Deferred host tasks run on these objects (the host's own work is not here; runs are recorded). */
    public static final java.util.List<Object> ranTasks = new java.util.ArrayList<>();

    public static void d(AppCardWidgetProvider target) {
        ranTasks.add(target);
    }
}
