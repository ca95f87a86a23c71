// Stand-in for the settings library's search-indexables provider base: query() on the standard indexables paths goes to the three query methods.
package com.oplus.settingslib.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public abstract class OplusSearchIndexablesProvider extends ContentProvider {
    public abstract Cursor queryXmlResources(String[] projection);

    public abstract Cursor queryRawData(String[] projection);

    public abstract Cursor queryNonIndexableKeys(String[] projection);

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath();
        if ("/settings/indexables_xml_res".equals(path)) {
            return queryXmlResources(projection);
        } else if ("/settings/indexables_raw".equals(path)) {
            return queryRawData(projection);
        } else if ("/settings/non_indexables_key".equals(path)) {
            return queryNonIndexableKeys(projection);
        }
        throw new UnsupportedOperationException("Unknown Uri " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported");
    }
}
