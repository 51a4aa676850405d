package welvirix.com.luckynumberspro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Locale;

public class ChartTest extends AppTestBase {

    @Test
    public void explore() throws Exception {
        app.findViewById(R.id.imageButtonBirthDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("picker month " + date.getDatePicker().getMonth());
        date.updateDate(1990, 6, 24);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println(((TextView) app.findViewById(R.id.editTextBirthDate)).getText());

        app.findViewById(R.id.imageButtonBTime).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(6, 30);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        System.out.println(((TextView) app.findViewById(R.id.editTextBTime)).getText());

        app.findViewById(R.id.imageButtonBPlace).performClick();
        Dialog place = ShadowDialog.getLatestDialog();
        ((EditText) place.findViewById(R.id.place)).setText("Kandy");
        place.findViewById(R.id.Ok).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println(((TextView) app.findViewById(R.id.editTextBPlace)).getText() + " " + app.lat + " " + app.lng + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        app.findViewById(R.id.buttonLagna).performClick();
        waitFor(() -> !((TextView) app.findViewById(R.id.txtResultLagnaya)).getText().toString().isEmpty());
        int[] ids = {R.id.centerTop_txt, R.id.topleftup_txt, R.id.topleftdown_txt, R.id.centerleft_txt, R.id.bottomleftup_txt, R.id.bottomleftdown, R.id.centerBottom_txt, R.id.bottomrightdown, R.id.bottomrightup_txt, R.id.centerRight, R.id.toprightdown_txt, R.id.toprightup_txt};
        for (int id : ids) System.out.println("[" + ((TextView) app.findViewById(id)).getText() + "]");
        System.out.println(((TextView) app.findViewById(R.id.txtResultLagnaya)).getText());
        app.findViewById(R.id.buttonLagna).performClick();
        waitFor(() -> !((TextView) app.findViewById(R.id.contentNakathText)).getText().toString().isEmpty());
        for (int id : ids) System.out.println("[" + ((TextView) app.findViewById(id)).getText() + "]");
        for (int id : new int[]{R.id.txtResultLagnaya, R.id.signText, R.id.contentRashiText, R.id.contentNakathText}) System.out.println(((TextView) app.findViewById(id)).getText());
    }
}
