/*
 * Helpers that read the SIM operator name and route a phone number to an API type by its first two
 * digits.
 */
package com.welvirix.smsnotifier;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SMSNotifireUtils {

    public static String getServiceProvider(Activity activity){
        TelephonyManager telephonyManager = ((TelephonyManager)  activity.getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getSimOperatorName();
    }


    public static String getApiType(String phone) {
        // Returns an empty string for null or for four characters or fewer; otherwise "70…"/"71…"
        // map to MOBI and everything else to IDEAMART.
        if (phone==null || phone.length()<=4) {
            return "";
        }
        String prefix = phone.substring(0, 2);
        if(Constants.MOBI_PREFIX_LIST.contains(prefix)) {
            return Constants.API_TYPE_MOBI;
        } else {
            return Constants.API_TYPE_IDEAMART;
        }
    }
}
