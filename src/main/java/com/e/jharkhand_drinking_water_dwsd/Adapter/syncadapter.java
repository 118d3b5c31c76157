/*
 * Bound service that exposes one shared Upload_date_in_back_ground instance to the Android sync
 * framework. onCreate builds the instance once under a static lock, and onBind returns its sync
 * binder. onBind depends on onCreate having run first, which the service lifecycle ensures.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class syncadapter extends Service {
    /**
     * Static, so every instance of this service shares one sync adapter for the whole process.
     */
    private static Upload_date_in_back_ground upload_date_in_back_ground=null;
    private static final Object sSyncAdapterLock = new Object();


    public syncadapter() {
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // The lock keeps concurrent onCreate calls from building two adapters.
        synchronized (sSyncAdapterLock){
            if (upload_date_in_back_ground == null){
                upload_date_in_back_ground = new Upload_date_in_back_ground(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The sync framework talks to the adapter through this binder.
        return upload_date_in_back_ground.getSyncAdapterBinder();
    }
}
