/*
 * Exposes one SQLite table, tbl_svs_img in the e_jal database, to other components through a
 * content provider under the authority com.e.jharkhand_drinking_water. onCreate builds the helper,
 * and each later call asks it for a writable database, stores that in the shared cbDB field and
 * runs a single table operation. Insert and query act only on the whole-table URI, delete also
 * accepts a row URI, and update ignores the URI pattern entirely.
 */
package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/*
 * SIMPLE CONTENT PROVIDER

 */
public class ejalcontent_provider extends ContentProvider {

    /**
     * Table name used both as the path in both URI patterns and as the target of every SQL call.
     */
    private static final String CASHBACK_TABLE="tbl_svs_img";

    private static final String CASHBACK_DBNAME="e_jal";

    /**
     * The IF NOT EXISTS clause lets this statement run on every open without error; image1 is NOT
     * NULL, so values lacking an image make the insert fail.
     */
    private static final String SQL_CREATE_CASHBACK="create table if not exists tbl_svs_img(Id  INTEGER PRIMARY KEY AUTOINCREMENT,scheme_id varchar, schme_name varchar,Asset_Type varchar, Asset_Status varchar,Remarks varchar,image1 BLOB NOT NULL,Inspected_Date varchar)";

    /**
     * match returns NO_MATCH (-1) for any URI not registered below, which falls through to the
     * null or default paths in each method.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Code 1 is the whole table.
        uriMatcher.addURI("com.e.jharkhand_drinking_water", CASHBACK_TABLE, 1);
        // one row: tbl_svs_img/<Id>
        uriMatcher.addURI("com.e.jharkhand_drinking_water", CASHBACK_TABLE + "/#", 2);
    }

    /**
     * Overwritten on each call with whatever the helper returns; no method closes it.
     */
    private SQLiteDatabase cbDB;

    /**
     * Set in onCreate, which the platform runs before any query, insert, update or delete call.
     */
    private CashbackSQLiteOpenHelper sqLiteOpenHelper;
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        // A row URI deletes only that row; on the table URI (and in update) a null selection
        // affects every row.
        if (uriMatcher.match(uri) == 2) {
            selection = "Id=?";
            selectionArgs = new String[]{uri.getLastPathSegment()};
        }
        cbDB  = sqLiteOpenHelper.getWritableDatabase();
        int count = cbDB.delete(CASHBACK_TABLE, selection, selectionArgs);

        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try
        {
            // A row URI (code 2) is not handled here and returns null.
            switch (uriMatcher.match(uri)) {
                case 1:
                    cbDB = sqLiteOpenHelper.getWritableDatabase();
                    long rowId = cbDB.insert(CASHBACK_TABLE, null, values);
                    // SQLiteDatabase.insert reports failure as -1, for example when image1 is
                    // absent from values.
                    if (rowId == -1) {
                        return null;
                    }

                    return this.getContentUriRow(rowId);
            }

            // Unmatched URIs, a failed insert and any exception during the insert all yield null.
            return null;
        }
        catch(Exception ex)
        {

        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // The database file is not opened here; it is opened on the first getWritableDatabase
        // call.
        sqLiteOpenHelper = new CashbackSQLiteOpenHelper(getContext(), CASHBACK_DBNAME, SQL_CREATE_CASHBACK);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;

        // Only the table URI is queried; a row URI or an unmatched URI returns a null cursor.
        switch(uriMatcher.match(uri)) {
            case 1:
                cbDB = sqLiteOpenHelper.getWritableDatabase();
                cursor = (SQLiteCursor) cbDB.query(
                        CASHBACK_TABLE,
                        projection,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        sortOrder);
                break;
            default:
                break;
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // The URI is not consulted, so a row URI only changes the rows that selection picks.
        cbDB  = sqLiteOpenHelper.getWritableDatabase();
        int count = cbDB.update(CASHBACK_TABLE, values, selection, selectionArgs);

        return count;
    }

    private Uri getContentUriRow(long rowId)
    {
        // Builds the row content URI matched by tbl_svs_img/<Id>, so row 7 gives
        // "content://com.e.jharkhand_drinking_water/tbl_svs_img/7".
        Uri _uri = Uri.parse("content://com.e.jharkhand_drinking_water/" + CASHBACK_TABLE + "/" + rowId);
        return _uri;
    }

    public class CashbackSQLiteOpenHelper extends SQLiteOpenHelper
    {

        /**
         * Schema statement run both on first creation and on every open.
         */
        private String sql;

        CashbackSQLiteOpenHelper(Context context, String name, String sql){
            // A null factory gives the default cursor; the schema version is fixed at 1.
            super(context, name, null, 1);
            this.sql = sql;

        }

        public void onCreate(SQLiteDatabase db)
        {
            db.execSQL(this.sql);
        }

        // e_jal is shared with DBHelper and myDBClass: when another helper created the file,
        // onCreate never runs here, so the table is made sure of on every open.
        public void onOpen(SQLiteDatabase db)
        {
            db.execSQL(this.sql);
        }

        /**
         * With the version fixed at 1 no migration is done; the table is only created when it is
         * absent.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){

        }
    }
}
