/*
 * Checks whether a given phone number belongs to one of the device's active SIM subscriptions. It
 * uses the context given at construction both for the permission check and to reach the
 * subscription service.
 */
package com.e.jharkhand_drinking_water_dwsd;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.core.app.ActivityCompat;

import java.util.List;

public class MobileNumberChecker {
    private Context _context;

    public MobileNumberChecker(Context context) {
        this._context = context;
    }

    /**
     * Returns false when READ_PHONE_STATE is not granted, when the service or its subscription
     * list is null, or when no subscription reports the number.
     */
    public boolean isMobileNumberAvailable(String mobileNumber) {
        if (ActivityCompat.checkSelfPermission(_context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Permission not granted
            return false;
        }

        SubscriptionManager subscriptionManager = (SubscriptionManager) _context.getSystemService(
                Context.TELEPHONY_SUBSCRIPTION_SERVICE
        );

        if (subscriptionManager != null) {
            List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();

            if (subscriptionInfoList != null) {
                for (SubscriptionInfo info : subscriptionInfoList) {
                    String number = info.getNumber();

                    // The match is exact string equality, so a country prefix, spaces or other
                    // formatting differences make the same number fail.
                    if (number != null && number.equals(mobileNumber)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
