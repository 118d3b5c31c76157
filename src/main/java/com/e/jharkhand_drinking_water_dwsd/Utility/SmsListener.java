package com.e.jharkhand_drinking_water_dwsd.Utility;

/**
 * Receives the OTP that SmsReceiver reads from an incoming SMS.
 */
public interface SmsListener {
    void messageReceived(String messageText);
}
