/*
 * Robolectric tests of the chart part of HadahanaActivity. They cover filling birth date, time and
 * place through its dialogs, the requests that the chart and details buttons send, and how chart
 * and detail replies are rendered. Tests that go through the server AppTestBase starts use
 * waitFor, since the replies arrive on other threads. Others call app.onSuccess directly with
 * hand-built JSON and only need idle().
 */
package welvirix.com.luckynumberspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.welvirix.smsnotifier.webservice.AppClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.StandInServer;

public class ChartTest extends AppTestBase {

    /**
     * Ids of the twelve house views, in the order of the chart array entries; houses() reads them
     * in this order, so index 0 holds the first entry's planets.
     */
    static final int[] HOUSES = {R.id.centerTop_txt, R.id.topleftup_txt, R.id.topleftdown_txt, R.id.centerleft_txt,
            R.id.bottomleftup_txt, R.id.bottomleftdown, R.id.centerBottom_txt, R.id.bottomrightdown,
            R.id.bottomrightup_txt, R.id.centerRight, R.id.toprightdown_txt, R.id.toprightup_txt};

    String[] houses() {
        String[] texts = new String[12];
        for (int i = 0; i < 12; i++) {
            texts[i] = text(app, HOUSES[i]);
        }
        return texts;
    }

    void enterPlace(String name) {
        // The place button opens a dialog inside the app, so the latest ShadowDialog holds the
        // place field and the Ok button.
        app.findViewById(R.id.imageButtonBPlace).performClick();
        Dialog place = ShadowDialog.getLatestDialog();
        ((EditText) place.findViewById(R.id.place)).setText(name);
        place.findViewById(R.id.Ok).performClick();
        // idle runs anything the Ok handler posted to the main looper before the caller asserts.
        idle();
    }

    @Test
    public void birthDataGiveTheD9ThenTheD1ChartWithItsDetails() throws Exception {
        app.findViewById(R.id.imageButtonBirthDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), date.getDatePicker().getMonth());
        // DatePicker months are 0-based, so 6 is July; the field shows the month 1-based, hence
        // "1990 : 7 : 24".
        date.updateDate(1990, 6, 24);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1990 : 7 : 24", text(app, R.id.editTextBirthDate));

        app.findViewById(R.id.imageButtonBTime).performClick();
        idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(6, 30);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // Hour and minute are joined with a dot, and the hour is not padded.
        assertEquals("6.30", text(app, R.id.editTextBTime));

        enterPlace("Kandy");
        assertEquals("Kandy", text(app, R.id.editTextBPlace));

        // The first chart click asks for the D9 chart only; its lagna and top house come from the
        // server's answer for this birth date, time and place.
        app.findViewById(R.id.buttonLagna).performClick();
        waitFor(() -> !text(app, R.id.txtResultLagnaya).isEmpty());
        assertEquals("Scorpio", text(app, R.id.txtResultLagnaya));
        assertEquals("KETU ", text(app, R.id.centerTop_txt));

        // The second click asks for the D1 chart and the astro details, so the wait covers both
        // replies: the lagna switching to Cancer and the nakath text filling in.
        app.findViewById(R.id.buttonLagna).performClick();
        waitFor(() -> text(app, R.id.txtResultLagnaya).equals("Cancer") && !text(app, R.id.contentNakathText).isEmpty());
        assertEquals("SUN MERCURY JUPITER KETU ", text(app, R.id.centerTop_txt));
        assertEquals("MOON ", text(app, R.id.topleftup_txt));
        // The lagna button's image is swapped for the sign's drawable, which is checked through
        // the resource id that Robolectric records.
        assertEquals(R.drawable.cancer, shadowOf(((ImageButton) app.findViewById(R.id.buttonLagna)).getDrawable()).getCreatedFromResId());
        assertEquals("Your Zodiac: Cancer", text(app, R.id.signText));
        // Cancer is sign 4 in the chart JSON numbering, so it is rashi index 3; Magha is nakath_m
        // index 9, just as Rohini is 3 and Ashwini 0 in the last test.
        assertEquals(app.getResources().getStringArray(R.array.rashi)[3], text(app, R.id.contentRashiText));
        assertEquals("Born with Magha auspiciousness.\n" + app.getResources().getStringArray(R.array.nakath_m)[9],
                text(app, R.id.contentNakathText));
        assertEquals(View.VISIBLE, app.findViewById(R.id.ZodiacDetails).getVisibility());
    }

    @Test
    public void chartButtonAlternatesD9AndD1WhileAstroDetailsAsksD1() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // Records each request as path?body and answers 200 with no body (length -1), so the app
        // gets an empty reply; only the requests matter here.
        StandInServer.server().createContext("/record/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + "?"
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // Appending record/ to the server setting makes AppClient.address put every rewritten
        // address under /record/ and keep the rest of the path, so v1/horo_chart/D9 arrives as
        // /record/v1/horo_chart/D9.
        System.setProperty(AppClient.SERVER_SETTING, System.getProperty(AppClient.SERVER_SETTING) + "record/");
        try {
            app.findViewById(R.id.buttonLagna).performClick();
            // The counts grow by 1 after the first chart click, then by 2, by 2 and by 1.
            waitFor(() -> requests.size() == 1);
            app.findViewById(R.id.buttonLagna).performClick();
            waitFor(() -> requests.size() == 3);
            app.findViewById(R.id.btnAstroDetails).performClick();
            waitFor(() -> requests.size() == 5);
            app.findViewById(R.id.buttonLagna).performClick();
            waitFor(() -> requests.size() == 6);
        } finally {
            // Removed in finally so the context goes away even when a wait times out.
            StandInServer.server().removeContext("/record/");
        }
        assertTrue(requests.get(0).startsWith("/record/v1/horo_chart/D9?"));
        // The two requests sent together can reach the server in either order, so each pair is
        // compared after sorting its paths.
        assertEquals(List.of("/record/v1/astro_details/", "/record/v1/horo_chart/D1"),
                requests.subList(1, 3).stream().map(r -> r.substring(0, r.indexOf('?'))).sorted().toList());
        assertEquals(List.of("/record/v1/astro_details/", "/record/v1/horo_chart/D1"),
                requests.subList(3, 5).stream().map(r -> r.substring(0, r.indexOf('?'))).sorted().toList());
        // The astro details button does not move the chart button's alternation: the next chart
        // click asks for D9 again, as the first did.
        assertTrue(requests.get(5).startsWith("/record/v1/horo_chart/D9?"));
        // Before a date is picked, today's 1-based month is sent.
        assertTrue(requests.get(0).contains("&month=" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "&"));
    }

    @Test
    public void placeDialogIgnoresAnEmptyPlaceAndReportsAnUnknownOne() {
        enterPlace("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // An empty place leaves the dialog open and leaves app.lat at its starting value.
        assertEquals(6.9270786000000015, app.lat, 0);

        enterPlace("Atlantis");
        assertEquals("Location not found!", ShadowToast.getTextOfLatestToast());
        // Unlike an empty name, an unknown one closes the dialog after the toast and leaves the
        // place field empty.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(app, R.id.editTextBPlace));
    }

    @Test
    public void housesFillInOrderAndHousesFourAndTenTakeTwoPlanetsALine() throws Exception {
        StringBuilder chart = new StringBuilder("[");
        for (int i = 0; i < 12; i++) {
            // Houses 3 and 9 get six planets, house 0 gets two and the rest get one, so both text
            // layouts are covered.
            String planets = i == 3 || i == 9 ? "\"Sun\",\"moon\",\"Pluto\",\"MARS\",\"Rahu\",\"Ketu\""
                    : i == 0 ? "\"Venus\",\"Saturn\"" : "\"Mercury\"";
            // sign is (i + 4) % 12 + 1, which gives 5 for i = 0 (Leo) and 4 for i = 11 (Cancer),
            // matching the names listed below.
            chart.append(i > 0 ? "," : "").append("{\"sign\":").append((i + 4) % 12 + 1).append(",\"sign_name\":\"")
                    .append(new String[]{"Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius",
                            "Pisces", "Aries", "Taurus", "Gemini", "Cancer"}[i])
                    .append("\",\"planet\":[").append(planets).append("],\"planet_small\":[]}");
        }
        // Calling onSuccess directly skips the network; idle then runs the main looper so any work
        // it posted there is done.
        app.onSuccess(new ResponseWrapper(ResponseWrapper.TYPE_CHART, chart.append("]").toString()));
        idle();
        String[] houses = houses();
        // Ordinary houses show the names in upper case, each followed by a space.
        assertEquals("VENUS SATURN ", houses[0]);
        // Pluto does not appear, and the other five go two to a line with no trailing space.
        assertEquals("SUN MOON\nMARS RAHU\nKETU", houses[3]);
        assertEquals("SUN MOON\nMARS RAHU\nKETU", houses[9]);
        for (int i : new int[]{1, 2, 4, 5, 6, 7, 8, 10, 11}) {
            assertEquals("MERCURY ", houses[i]);
        }
        // The lagna and zodiac texts come from the first entry's sign_name.
        assertEquals("Leo", text(app, R.id.txtResultLagnaya));
        assertEquals("Your Zodiac: Leo", text(app, R.id.signText));
    }

    @Test
    public void nakathTextFollowsTheCheckedGender() {
        String[] male = app.getResources().getStringArray(R.array.nakath_m);
        String[] female = app.getResources().getStringArray(R.array.nakath_w);
        app.onSuccess(new ResponseWrapper(ResponseWrapper.TYPE_ASTRO_DETAIL, "{\"Naksahtra\":\"Rohini\"}"));
        idle();
        // With femaleRadio unchecked the nakath_m list is used, and Rohini is index 3.
        assertEquals("Born with Rohini auspiciousness.\n" + male[3], text(app, R.id.contentNakathText));

        ((RadioButton) app.findViewById(R.id.femaleRadio)).setChecked(true);
        // A name the app does not know falls back to index 0, shown as Ashwini, and the checked
        // femaleRadio switches the text to nakath_w.
        app.onSuccess(new ResponseWrapper(ResponseWrapper.TYPE_ASTRO_DETAIL, "{\"Naksahtra\":\"Unknown\"}"));
        idle();
        assertEquals("Born with Ashwini auspiciousness.\n" + female[0], text(app, R.id.contentNakathText));
    }
}
