/*
 * Covers the SMS alerts sign-up and the carrier-specific subscribe actions. requestPin launches
 * the app under a carrier name that brings up the sign-up dialog and requests a PIN. It then reads
 * the six-digit PIN that the local OTP handler prints to System.out, so each registration test can
 * enter the sent PIN or a different one. Other tests check how numbers are routed by prefix, and
 * what smsNotify does for each carrier: open an SMS intent, or place a call once CALL_PHONE is
 * granted.
 */
package welvirix.com.luckynumberspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.welvirix.smsnotifier.Constants;
import com.welvirix.smsnotifier.SMSNotifireUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welvirix.com.luckynumberspro.common.SMSSender;

public class SmsAlertsTest extends AppTestBase {

    /**
     * The SIM operator name decides which path the app takes. In these tests one name brings the
     * sign-up dialog, and an unknown name brings none.
     */
    void simOperator(String name) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName(name);
    }

    /** Starts the app on a carrier that gets the sign-up dialog, requests a PIN and returns it. */
    Dialog requestPin(String phone, String platform) throws Exception {
        simOperator("Mobitel");
        // The app is relaunched so that its start-up check sees the carrier name just set.
        app = launchApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("SMS Alerts Manager", QuoteTest.text(dialog, R.id.alertTitleTextView));
        ((EditText) dialog.findViewById(R.id.phoneText)).setText(phone);
        // System.out is captured only around the PIN request and restored in finally. The PIN
        // reaches the test only through the handler's printed line.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            dialog.findViewById(R.id.pinReqButton).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            System.setOut(out);
        }
        assertEquals("You will receive pin No shortly", ShadowToast.getTextOfLatestToast());
        // The handler prints the subscriber as "tel:94" followed by the typed number, so 712345678
        // is matched as tel:94712345678. The platform label in the pattern also proves which OTP
        // service the number was routed to.
        Matcher pin = Pattern.compile("\\[" + platform + " OTP stand-in\\] PIN for tel:94" + phone + " is (\\d{6})")
                .matcher(printed.toString());
        // If the line is missing, the failure message shows everything that was printed.
        assertTrue(printed.toString(), pin.find());
        ((EditText) dialog.findViewById(R.id.pinText)).setText(pin.group(1));
        // The toast is cleared so the next step's waitFor sees only the toast of the registration
        // attempt.
        ShadowToast.reset();
        return dialog;
    }

    @Test
    public void mobiNumberRegistersWithThePinItWasSent() throws Exception {
        Dialog dialog = requestPin("712345678", "MOBI");
        dialog.findViewById(R.id.regButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have registered to the sms notification service.", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ideamartNumberWithAWrongPinStaysOpen() throws Exception {
        Dialog dialog = requestPin("771234567", "IDEAMART");
        EditText pin = dialog.findViewById(R.id.pinText);
        // Enters a six-digit PIN that is sure to differ from the one sent, so the verify step
        // fails whatever PIN was drawn.
        pin.setText(pin.getText().toString().equals("000000") ? "111111" : "000000");
        dialog.findViewById(R.id.regButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Pin verification failed"));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void shortNumberIsRefusedAndOtherCarriersGetNoDialog() throws Exception {
        simOperator("Mobitel");
        app = launchApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.phoneText)).setText("7123");
        dialog.findViewById(R.id.pinReqButton).performClick();
        assertEquals("Invalid Phone Number!", ShadowToast.getTextOfLatestToast());
        // With the PIN request refused for the four-digit number, pressing register leaves the
        // dialog open.
        dialog.findViewById(R.id.regButton).performClick();
        assertTrue(dialog.isShowing());

        // Comparing the shown-dialog count before and after proves that a launch under an unknown
        // carrier opens no dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        simOperator("Some Carrier");
        launchApp();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void numbersRouteByPrefix() {
        // The nine-digit numbers starting 70 and 71 give the MOBI type, and the one starting 77
        // gives the IDEAMART type. A four-digit number and null both give an empty string, which
        // means no platform.
        assertEquals(Constants.API_TYPE_MOBI, SMSNotifireUtils.getApiType("701234567"));
        assertEquals(Constants.API_TYPE_MOBI, SMSNotifireUtils.getApiType("712345678"));
        assertEquals(Constants.API_TYPE_IDEAMART, SMSNotifireUtils.getApiType("771234567"));
        assertEquals("", SMSNotifireUtils.getApiType("7123"));
        assertEquals("", SMSNotifireUtils.getApiType(null));
    }

    @Test
    public void mobitelOpensTheSmsAppAfterYes() {
        simOperator("Mobitel");
        new SMSSender(app).smsNotify();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // ACTION_SENDTO with an smsto: URI opens the SMS app with the number and body filled in.
        // It does not send anything by itself.
        assertEquals("smsto:77011", sms.getDataString());
        assertEquals("REG na", sms.getStringExtra("sms_body"));
    }

    @Test
    public void dialogAsksToCallAndDialsTheCodeOnceGranted() {
        simOperator("Dialog");
        new SMSSender(app).smsNotify();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Before permission is granted, the positive button only asks for CALL_PHONE under
        // SMSSender.ACTION_CALL_CODE, and no ACTION_CALL is started.
        assertEquals(SMSSender.ACTION_CALL_CODE, shadowOf(app).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(app).getNextStartedActivity().getAction()));

        // The permission is granted in the shadow and the callback is invoked directly to play the
        // user's answer. Only after that does the activity place the call.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        app.onRequestPermissionsResult(SMSSender.ACTION_CALL_CODE, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Each "#" in the dial code appears as %23, because a raw "#" in a tel: URI would begin a
        // fragment.
        assertEquals("tel:%23780*942%23", call.getDataString());
    }
}
