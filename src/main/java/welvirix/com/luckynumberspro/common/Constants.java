/*
 * Fixed strings: SIM operator names that SMSSender compares case-insensitively against the
 * device's reported operator, and two short numbers kept alongside them.
 */
package welvirix.com.luckynumberspro.common;

public class Constants {
    public static final String SP_DIALOG1 = "SRI DIALOG";
    public static final String SP_DIALOG2 = "DIALOG";
    public static final String SP_DIALOG3 = "413002";
    public static final String SP_MOBITEL = "Mobitel";
    public static final String SP_HUTCH = "Hutch";
    public static final String SP_AIRTEL = "Airtel";
    public static final String SP_ETISALAT = "Etisalat";


    public static final String NUM_MOBITEL = "2244";
    public static final String NUM_IDEARMART = "77177";

}
