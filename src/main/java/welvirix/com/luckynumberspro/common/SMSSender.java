/*
 * Reads the SIM operator name and, when it is one of the names in Constants, shows a themed Yes/No
 * dialog offering a subscription. The message is a string resource plus a fixed price suffix.
 * Hutch and the three Dialog names lead to a dialog that dials a USSD code, which needs the
 * CALL_PHONE permission. Mobitel, Airtel and Etisalat lead to a dialog that opens the messaging
 * app with a prepared text and recipient. Every dialog, resource lookup and intent goes through
 * the one activity given to the constructor, so an instance must be built with a live activity and
 * used on the UI thread.
 */
package welvirix.com.luckynumberspro.common;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import welvirix.com.luckynumberspro.R;

public class SMSSender {

    /**
     * Request codes let the activity's permission-result callback tell requests apart; of these
     * two, only ACTION_CALL_CODE is passed to requestPermissions in this class.
     */
    public static final int PERMISSIONS_SEND_SMS = 100;
    public static final int ACTION_CALL_CODE = 200;

    /**
     * Static, so one value is shared by every instance and outlives any single activity; it turns
     * true when the user agrees in requestAllowSMSAlert.
     */
    private static boolean isPermitedSMS = false;
    private Activity activity;

    public SMSSender(Activity activity) {
        this.activity = activity;
    }

    public void smsNotify() {
        processMsgService();
    }

    private void processMsgService() {
        // Matching below is case-insensitive but otherwise exact, so a name outside the seven
        // listed, or one with extra words, leaves this method with no effect.
        String sp = getServiceProvider();
        if (sp.equalsIgnoreCase(Constants.SP_DIALOG1) ||
                sp.equalsIgnoreCase(Constants.SP_DIALOG2) ||
                sp.equalsIgnoreCase(Constants.SP_DIALOG3) ||
                sp.equalsIgnoreCase(Constants.SP_MOBITEL) ||
                sp.equalsIgnoreCase(Constants.SP_HUTCH) ||
                sp.equalsIgnoreCase(Constants.SP_AIRTEL) ||
                sp.equalsIgnoreCase(Constants.SP_ETISALAT)) {

            // Rebuilt separately inside alertUSSD, so the two paths show the same wording only
            // while both strings stay in step.
            String title = activity.getResources().getString(R.string.msg_sms_v2) + " 5 LKR + Tax P/D";
            String appName = activity.getResources().getString(R.string.app_name);
            // Routing: Hutch and the three Dialog names go to the USSD dialog; Mobitel sends "REG
            // na" to 77011, and Airtel or Etisalat send it to 77200. For example, an operator
            // reported as "mobitel" matches SP_MOBITEL and opens the SMS dialog for 77011.
            if (sp.equalsIgnoreCase(Constants.SP_HUTCH) ||
                    sp.equalsIgnoreCase(Constants.SP_DIALOG1) ||
                    sp.equalsIgnoreCase(Constants.SP_DIALOG2) ||
                    sp.equalsIgnoreCase(Constants.SP_DIALOG3)) {

                alertUSSD();

            } else if (sp.equalsIgnoreCase(Constants.SP_MOBITEL)){
                alert(appName, title, "77011", "REG na");
            } else if (sp.equalsIgnoreCase(Constants.SP_AIRTEL) || sp.equalsIgnoreCase(Constants.SP_ETISALAT)) {
                alert(appName, title, "77200", "REG na");
            }
        }
    }

    /**
     * Being public, this can also be called directly, which skips the operator check in
     * processMsgService.
     */
    public void alertUSSD() {
        //here we going to build alert box
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle(activity.getResources().getString(R.string.app_name));
        builder.setMessage(activity.getResources().getString(R.string.msg_sms_v2) + " 5 LKR + Tax P/D");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL places the call with no further user input, so CALL_PHONE must be
                // granted at runtime; starting it without the grant throws a SecurityException.
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // No call is placed on this path; the grant result arrives at the activity's
                    // onRequestPermissionsResult with code 200. The dialog closes either way.
                    ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CALL_PHONE }, ACTION_CALL_CODE);
                } else {
                    activity.startActivity(getUSSDIntent());
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //here we create alert box and show it
        final AlertDialog alert = builder.create();

        //it is optional if you want to customize your buttons
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);

                // The cast assumes the button bar is a LinearLayout; any other parent type would
                // throw ClassCastException here.
                LinearLayout layout = (LinearLayout) positive.getParent();
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setWeightSum(2f);
                // Each button gets just under half the bar, leaving a gap between them: with
                // integer division, a 1000 px bar gives 1000/2 - 1000/20 = 500 - 50 = 450 px per
                // button.
                int width = layout.getWidth() / 2 - (layout.getWidth() / 20);
                positive.setWidth(width);
                negative.setWidth(width);
            }
        });
        alert.show();
    }
    // Creates a Uri from a String specifying an USSD code.
    private static Uri ussdToCallableUri(String ussd) {

        // The tel: scheme is added only when it is absent. Characters are then copied one by one,
        // with each # replaced by %23, so "*12#" becomes "tel:*12%23". An unencoded # would be
        // read as the start of a URI fragment and would cut the code short.
        String uriString = "";

        if(!ussd.startsWith("tel:"))
            uriString += "tel:";

        for(char c : ussd.toCharArray()) {

            if(c == '#')
                uriString += Uri.encode("#");
            else
                uriString += c;
        }

        return Uri.parse(uriString);
    }
    public static Intent getUSSDIntent(){
        return new Intent(Intent.ACTION_CALL, ussdToCallableUri("#780*942#"));
    }

    /**
     * The reported SIM operator name is the single value that every branch of processMsgService
     * compares against.
     */
    private String getServiceProvider() {
        TelephonyManager manager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getSimOperatorName();
    }

    /**
     * Unlike alertUSSD, the button labels come from string resources. Only the positive button
     * acts, passing number and regMsg unchanged to sendSmsByManager.
     */
    private void alert(String appName, String title, String number, String regMsg) {
        //here we going to build alert box
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle(appName);
        builder.setMessage(title);

        builder.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendSmsByManager(number, regMsg);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //here we create alert box and show it
        final AlertDialog alert = builder.create();

        //it is optional if you want to customize your buttons
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);

                LinearLayout layout = (LinearLayout) positive.getParent();
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setWeightSum(2f);
                int width = layout.getWidth() / 2 - (layout.getWidth() / 20);
                positive.setWidth(width);
                negative.setWidth(width);
            }
        });
        alert.show();
    }

    /**
     * Hands the recipient and text to whichever messaging app handles an ACTION_SENDTO smsto:
     * intent, with the text in the sms_body extra. Nothing is sent from this class itself.
     * startActivity throws ActivityNotFoundException if no app handles the intent.
     */
    private void sendSmsByManager(String number, String regMsg) {
        Uri uri = Uri.parse("smsto:" + number);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", regMsg);
        activity.startActivity(it);
    }

    /**
     * Agreeing sets the shared static flag and reruns processMsgService, so the operator is read
     * again and the matching subscription dialog follows.
     */
    private void requestAllowSMSAlert() {
        //here we going to build alert box
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle("Sending SMS");
        builder.setMessage(activity.getResources().getString(R.string.msg_sms_permission));

        builder.setPositiveButton(activity.getResources().getString(R.string.agree), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                isPermitedSMS = true;
                processMsgService();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.disagree), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //here we create alert box and show it
        final AlertDialog alert = builder.create();

        //it is optional if you want to customize your buttons
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);

                LinearLayout layout = (LinearLayout) positive.getParent();
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setWeightSum(2f);
                int width = layout.getWidth() / 2 - (layout.getWidth() / 20);
                positive.setWidth(width);
                negative.setWidth(width);
            }
        });
        alert.show();
    }

    private void confirmMessageAltet(String number, String regMsg) {
        //here we going to build alert box
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle("Sending SMS");
        // Shows the recipient and text before anything happens; only agreeing passes them on to
        // sendSmsByManager.
        builder.setMessage("content to be sent :" + regMsg + "\n" + "Recipient : " + number);

        builder.setPositiveButton(activity.getResources().getString(R.string.agree), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                sendSmsByManager(number, regMsg);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.disagree), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        //here we create alert box and show it
        final AlertDialog alert = builder.create();

        //it is optional if you want to customize your buttons
        alert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button positive = alert.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negative = alert.getButton(AlertDialog.BUTTON_NEGATIVE);

                LinearLayout layout = (LinearLayout) positive.getParent();
                layout.setGravity(Gravity.CENTER_HORIZONTAL);
                layout.setWeightSum(2f);
                int width = layout.getWidth() / 2 - (layout.getWidth() / 20);
                positive.setWidth(width);
                negative.setWidth(width);
            }
        });
        alert.show();
    }

}
