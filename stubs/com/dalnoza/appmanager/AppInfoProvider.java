// Stands in for the separate env-manager app (com.dalnoza.appmanager), whose provider
// content://com.dalnoza.appmanager/app_info tells the app its environment: rows written by the app are kept,
// and a package with no row of its own gets the backend replacement's loopback base URL.
// Register it under Robolectric: Robolectric.setupContentProvider(AppInfoProvider.class, "com.dalnoza.appmanager");
package com.dalnoza.appmanager;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

public class AppInfoProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "package_name", "app_name", "base_url", "env_code", "mode"};
    private final Map<String, ContentValues> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The row of the package in selectionArgs[0]: beta env, develop mode, the running backend's URL. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String pkg = selectionArgs != null && selectionArgs.length > 0 ? selectionArgs[0] : "";
        ContentValues v = rows.get(pkg);
        MatrixCursor c = new MatrixCursor(COLUMNS);
        if (v != null) {
            c.addRow(new Object[]{1, pkg, v.getAsString("app_name"), v.getAsString("base_url"), v.getAsInteger("env_code"), v.getAsInteger("mode")});
        } else if (Backend.current() != null) {
            c.addRow(new Object[]{1, pkg, pkg, Backend.current().baseUrl, 2, 1});
        }
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.put(values.getAsString("package_name"), new ContentValues(values));
        return uri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        insert(uri, values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(selectionArgs[0]) != null ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
