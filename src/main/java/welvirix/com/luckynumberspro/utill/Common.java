/*
 * Static helpers with no shared state: a connectivity check, a reflective switch for mobile data,
 * and two lookups that turn sign and nakath names into numeric indexes. The two lookups differ in
 * their range and in the value they return for an unknown name.
 */
package welvirix.com.luckynumberspro.utill;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Common {
    /**
     * The result is true only when an active network exists and reports itself connected; with no
     * active network, getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    //Enabled and Disable Mobile Data
    public static boolean dataEnabled(Context context, boolean enabled) {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reflection goes from the manager's runtime class to its mService field, then from that
        // object's runtime class to setMobileDataEnabled(boolean). getDeclaredField and
        // getDeclaredMethod search only the exact class, not its superclasses, so a different
        // class layout ends in one of the caught exceptions.
        try {
            // Get the Connectivity Manager class object
            final Class connectivityManagerClz = Class.forName(manager.getClass().getName());
            // Get the mService field
            final Field service = connectivityManagerClz.getDeclaredField("mService");
            // Make the above field accessible
            service.setAccessible(true);
            // Get the instance of the mService object
            Object _service = service.get(manager);
            // A null field value makes getClass() throw NullPointerException, which is unchecked
            // and not caught here, so it reaches the caller; the same holds for a
            // SecurityException from setAccessible.
            Class serviceClz = Class.forName(_service.getClass().getName());
            // Get the setMobileDataEnabled method
            Method setMobileDataEnabledMtd = serviceClz.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            // Make the above method accessible
            setMobileDataEnabledMtd.setAccessible(true);
            // Setup the parameters to pass on the above method
            Object[] params = new Object[1];
            params[0] = enabled;
            // Set the value of the method by passing the parameter which will enable or disable data
            setMobileDataEnabledMtd.invoke(_service, params[0]);
            // Any exception thrown inside setMobileDataEnabled itself arrives wrapped in
            // InvocationTargetException and leads to false instead.
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Reached only when the switch could not be made.
        return false;
    }

    /**
     * Maps the twelve zodiac names, starting with Aries, to 0 through 11, so "Leo" gives 4.
     * Matching is exact and case-sensitive: "leo" returns -1, and a null name throws
     * NullPointerException from the string switch.
     */
    public static int getRashiIndex(String signName) {
        switch (signName) {
            case "Aries":
                return 0;
            case "Taurus":
                return 1;
            case "Gemini":
                return 2;
            case "Cancer":
                return 3;
            case "Leo":
                return 4;
            case "Virgo":
                return 5;
            case "Libra":
                return 6;
            case "Scorpio":
                return 7;
            case "Sagittarius":
                return 8;
            case "Capricorn":
                return 9;
            case "Aquarius":
                return 10;
            case "Pisces":
                return 11;
        }
        return -1;
    }

    /**
     * Maps the listed nakath spellings to 1 through 26, so "Magha" gives 9. Matching is exact and
     * case-sensitive, and a null name throws NullPointerException.
     */
    public static int getNakathIndex(String nakathName) {
        switch (nakathName) {
            case "Bharni":
                return 1;
            case "Krittika":
                return 2;
            case "Rohini":
                return 3;
            case "Mrigshira":
                return 4;
            case "Ardra":
                return 5;
            case "Punarvasu":
                return 6;
            case "Pushya":
                return 7;
            case "Ashlesha":
                return 8;
            case "Magha":
                return 9;
            case "Purva Phalguni":
                return 10;
            case "Uttra Phalguni":
                return 11;
            case "Hast":
                return 12;
            case "Chitra":
                return 13;
            case "Swati":
                return 14;
            case "Vishakha":
                return 15;
            case "Anuradha":
                return 16;
            case "Jyeshtha":
                return 17;
            case "Mool":
                return 18;
            case "Purva Shadha":
                return 19;
            case "Uttra Shadha":
                return 20;
            case "Shravan":
                return 21;
            case "Dhanishtha":
                return 22;
            case "Shatbhisha":
                return 23;
            case "Purva Bhadrapad":
                return 24;
            case "Uttra Bhadrapad":
                return 25;
            case "Revati":
                return 26;
        }
        // An unmatched name gives 0, not the -1 that getRashiIndex returns; no listed name maps to
        // 0, so here 0 alone means not found.
        return 0;
    }
}
