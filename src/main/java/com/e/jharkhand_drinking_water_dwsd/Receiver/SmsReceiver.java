/*
 * Receives incoming SMS broadcasts, rebuilds each message from its PDU bytes, and hands the text
 * after "OTP-" to the listener last registered through bindListener. A message that cannot be
 * parsed is skipped silently.
 */
package com.e.jharkhand_drinking_water_dwsd.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.e.jharkhand_drinking_water_dwsd.Utility.SmsListener;

public class SmsReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Bundle bundle = intent.getExtras();
        Object[] objArray = (Object[]) bundle.get("pdus");
        for (int i = 0; i < objArray.length; i++)
        {
            try
            {
                byte[] buffer = (byte[]) objArray[i];
                SmsMessage sms = SmsMessage.createFromPdu(buffer);
                sms.getDisplayOriginatingAddress();

                String Message = sms.getMessageBody();
                // For "Your OTP-4821" the split gives ["Your ", "4821"], so the code is "4821". A
                // body without the marker gives one element, so msg[1] throws and the catch drops
                // that PDU.
                String msg[]=Message.split("OTP-");
                String code=msg[1];

                if (mListener != null)
                {
                    mListener.messageReceived(code);
                }
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Static, so one binding serves every receiver instance until it is replaced. Binding null
     * stops delivery.
     */
    private static SmsListener mListener;

    public static void bindListener(SmsListener listener)
    {
        mListener = listener;
    }

}
