/*
 * Sync adapter that uploads locally stored asset inspection rows, images included, to a web
 * service and deletes the rows the service accepts. onPerformSync queries tbl_svs_img through the
 * content provider and Base64-encodes each row's image blob. It sends the fields through
 * Webservices.Insp_Asset_image and queues a delete for each row answered with "5". The queued
 * deletes are applied in one batch only after the cursor is closed. The syncadapter service
 * creates one instance and hands its binder to the system.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Entity;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;

import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

public class Upload_date_in_back_ground extends AbstractThreadedSyncAdapter {



    public SharedPreferences mSharedPreferences;
    /**
     * Id is an instance field that is overwritten for each row and read when that row's delete URI
     * is built.
     */
    String Id,encImage_pic2;
    SQLiteDatabase db;
    private static final String URL = "http://water-portal.example/ws/Service.asmx/Insert_SVS_Image";

    Context context;

    /**
     * Taken from the constructor's context and used to apply the queued operations.
     */
    private final ContentResolver mContentResolver;
    public static final String TABLE_NAME = "tbl_svs_img";
    private static final String DATABASE_NAME = "e_jal";
    private static final int DATABASE_VERSION = 1;
    private static final String TAG = "com.e.jharkhand_drinking_water_dwsd.Adapter.Upload_date_in_back_ground";
    public static final String SYNC_STARTED = "Sync Started";
    public static final String SYNC_FINISHED = "Sync Finished";
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + "com.e.jharkhand_drinking_water");
    public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);
    /**
     * Columns are read by position 0 to 7, so reordering this array silently changes which value
     * lands in which field.
     */
    private static final String[] PROJECTION = new String[]{"Id","scheme_id","schme_name","Asset_Type","Asset_Status","Remarks","image1", "Inspected_Date"};

    Context mContext;
    public Upload_date_in_back_ground(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        mContentResolver = context.getContentResolver();

    }

    public Upload_date_in_back_ground(Context context, boolean autoInitialize, boolean allowParallelSyncs) {
        super(context, autoInitialize, allowParallelSyncs);
        mContentResolver = context.getContentResolver();

    }

    @Override
    public void onPerformSync(Account account, Bundle bundle, String s, ContentProviderClient contentProviderClient, SyncResult syncResult) {

        ContentResolver cr = getContext().getContentResolver();
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        //Get data from local db.
        Cursor c  = cr.query(CONTENT_URI, PROJECTION, null, null, null);
        // A null cursor skips the loop, but the still-empty batch is applied below anyway.
        if (c != null) {

            try {
            // moveToFirst returns false on an empty table, so nothing is uploaded or counted.
            if (c.moveToFirst()) {

                do{
                    syncResult.stats.numEntries++;
                    Id = c.getString(0);
                    String scheme_id = c.getString(1);
                    String schme_name = c.getString(2);
                    String Asset_Type = c.getString(3);
                    String Asset_Status = c.getString(4);
                    String Remarks = c.getString(5);
                    byte[] imgb = c.getBlob(6);
                    String Inspected_Date = c.getString(7);
                    // The blob travels as Base64 text. DEFAULT mode inserts a line break every 76
                    // characters.
                    String image1 = Base64.encodeToString(imgb, Base64.DEFAULT);

                    // an uploaded row answered with "5" is removed locally
                    if("5".equals(Webservices.Insp_Asset_image(scheme_id,schme_name,Asset_Type,Asset_Status,Remarks,image1,Inspected_Date))){
                        // Deletes are only queued here so that the cursor being iterated is not
                        // changed mid-loop. For example, three rows with two answered "5" leave
                        // two deletes in the batch.
                        batch.add(ContentProviderOperation.newDelete(CONTENT_URI.buildUpon().appendPath(Id).build()).build());

                        syncResult.stats.numDeletes++;
                    }

                    // Counted for every row sent, whatever the reply, so the three-row example
                    // ends with numUpdates 3 and numDeletes 2.
                    syncResult.stats.numUpdates++;

                }while (c.moveToNext());

            }
            } finally {
                // Closing in finally releases the cursor even if the web service call throws
                // partway through the rows.
                c.close();
            }
        }
        try {
            // The authority must match AUTHORITY_URI's. Failures are swallowed, and any row not
            // deleted stays in the table to be sent again on the next sync.
            mContentResolver.applyBatch("com.e.jharkhand_drinking_water", batch);
        } catch (OperationApplicationException | RemoteException e) {
        }

    }
    /**
     * Compare local rows with the given entries and delete, update and insert.
     */
    private void addUpdateDeleteLocalData(Map<Long, Entity> localEntryMap, SyncResult syncResult) {
        ContentResolver cr = getContext().getContentResolver();
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        //Get data from local db.
        Cursor c  = cr.query(CONTENT_URI, PROJECTION, null, null, null);
        if (c != null) {
            // Each local row is matched by its id against the given entries, which decides whether
            // it is updated or deleted.
            while (c.moveToNext()) {
                syncResult.stats.numEntries++;
                Long id =  c.getLong(0);
                String scheme_id = c.getString(1);
                String schme_name = c.getString(2);
                String Asset_Type = c.getString(3);
                String Asset_Status = c.getString(4);
                String Remarks = c.getString(5);
                byte[] imgb = c.getBlob(6);
                String Inspected_Date = c.getString(7);
                String image1 = Base64.encodeToString(imgb, Base64.DEFAULT);

                Entity match = localEntryMap.get(id);
                if (match != null) {
                    // A matched entry is removed from the map, so whatever remains after the loop
                    // counts as new and gets inserted.
                    localEntryMap.remove(id);

                    Uri existingUri = CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build();
                    if ((localEntryMap != null && !localEntryMap.equals(scheme_id)) || (localEntryMap != null && !localEntryMap.equals(schme_name))) {
                        batch.add(ContentProviderOperation.newUpdate(existingUri)
                                .withValue("Schemeid", scheme_id)
                                .withValue("Scheme_Name", schme_name)
                                .withValue("Asset_Type", Asset_Type)
                                .withValue("Asset_Status", Asset_Status)
                                .withValue("Remarks", Remarks)
                                .withValue("image1", image1)
                                .withValue("Inspected_Date", Inspected_Date)
                                .build());
                        syncResult.stats.numUpdates++;
                    }
                } else {
                    // entry doesn't exist. Remove it from the database.
                    Uri deleteUri = CONTENT_URI.buildUpon().appendPath(Long.toString(id)).build();
                    // A local row with no matching entry is queued for deletion.
                    batch.add(ContentProviderOperation.newDelete(deleteUri).build());
                    syncResult.stats.numDeletes++;
                }
            }
            c.close();
        }

        // Add new items
        for (Entity e : localEntryMap.values()) {
            batch.add(ContentProviderOperation.newInsert(CONTENT_URI)
                    .withValue("Id", e)
                    .withValue("Schemeid", e)
                    .withValue("Schemeid", e)
                    .withValue("Scheme_Name", e)
                    .withValue("Asset_Type", e)
                    .withValue("Asset_Status", e)
                    .withValue("Remarks", e)
                    .withValue("image1", e)
                    .withValue("Inspected_Date", e)
                    .build());
            syncResult.stats.numInserts++;
        }
        try {
            mContentResolver.applyBatch("com.e.jharkhand_drinking_water", batch);
        } catch (OperationApplicationException | RemoteException e) {
        }
    }

    /**
     * Opens a GET with a 15-second connect timeout and a 20-second read timeout. The caller
     * receives the raw stream and must close it.
     */
    private InputStream downloadUrl(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(20000 /* milliseconds */);
        conn.setConnectTimeout(15000 /* milliseconds */);
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.connect();
        InputStream stream = conn.getInputStream();
        return stream;
    }

    // Reads all lines, each followed by a comma
    private String readInput(InputStream stream){
        // For example, a body of the two lines "a" and "b" yields "a,b,", with a trailing comma.
        StringBuffer data = new StringBuffer();
        try {

            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String inputLine;
            if (stream != null) {
                while ((inputLine = reader.readLine()) != null) {
                    data.append(inputLine + ",");
                }
            }
        } catch (Exception ex) {
        } finally {
            try {
                stream.close();
            } catch (Throwable ignore) {
            }
        }
        return data.toString();
    }
}
