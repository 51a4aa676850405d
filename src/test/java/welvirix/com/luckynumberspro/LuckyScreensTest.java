/*
 * Robolectric tests of the lucky-number, sign, letter and colour screens opened from
 * HadahanaActivity. They check what each screen shows for today's date and the action-bar colour
 * its theme gives it. actionBarColor reads that colour back through reflection. actionBarColorOf
 * starts a screen directly with a chosen theme extra, without going through HadahanaActivity.
 */
package welvirix.com.luckynumberspro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;

public class LuckyScreensTest extends AppTestBase {

    /** The colour that setBackgroundDrawable gave the action bar's container. */
    static int actionBarColor(AppCompatActivity screen) throws ReflectiveOperationException {
        // The support action bar's background lands on this container view; its mBackground field
        // is read by reflection and cast to the ColorDrawable that loadTheme sets.
        View container = screen.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar_container);
        Field background = container.getClass().getDeclaredField("mBackground");
        background.setAccessible(true);
        return ((ColorDrawable) background.get(container)).getColor();
    }

    static int actionBarColorOf(Class<? extends AppCompatActivity> type, String theme) throws ReflectiveOperationException {
        // A null theme puts a null extra, so getStringExtra returns null and themeColor gives the
        // default colour.
        Intent intent = new Intent().putExtra(HadahanaActivity.THEME, theme);
        return actionBarColor(Robolectric.buildActivity(type, intent).setup().get());
    }

    @Test
    public void eachLuckyScreenShowsTodaysPickInTheTheme() throws Exception {
        app.findViewById(R.id.imageButtonBirthDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The birth date 24, 7, 1990 has digit sum 2+4+7+1+9+9+0 = 32, the constant that the
        // lucky-number checks add to today's sum.
        date.updateDate(1990, 6, 24);
        date.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        int purple = app.getColor(R.color.purple);
        int today = todaySum();

        app.findViewById(R.id.luckynumber).performClick();
        AppCompatActivity number = (AppCompatActivity) next(app);
        // For example, a today sum of 14 gives 46, so the single number is 4 and the double is 46.
        assertEquals(String.valueOf((32 + today) % 7), text(number, R.id.luckyNumberSingle));
        assertEquals(String.valueOf((32 + today) % 100), text(number, R.id.luckyNumberDouble));
        assertEquals(purple, actionBarColor(number));

        app.findViewById(R.id.sign_image).performClick();
        AppCompatActivity sign = (AppCompatActivity) next(app);
        int day = 0;
        // The sign screen uses only the digit sum of the day of the month: the 28th gives 10 and
        // so drawable zodiac11, from 10 % 11 + 1.
        for (char digit : String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).toCharArray()) {
            day += digit - '0';
        }
        int zodiac = app.getResources().getIdentifier("zodiac" + (day % 11 + 1), "drawable", app.getPackageName());
        assertEquals(zodiac, shadowOf(((ImageView) sign.findViewById(R.id.signImage)).getDrawable()).getCreatedFromResId());
        assertEquals(purple, actionBarColor(sign));

        app.findViewById(R.id.luckyLetter).performClick();
        AppCompatActivity letter = (AppCompatActivity) next(app);
        assertEquals("Today's Lucky Letter", letter.getSupportActionBar().getTitle());
        // For example, a today sum of 27 gives 'A' + 1, which is 'B'.
        assertEquals(String.valueOf((char) ('A' + today % 26)), text(letter, R.id.letter));
        assertEquals(purple, actionBarColor(letter));

        app.findViewById(R.id.luckyColor).performClick();
        AppCompatActivity colour = (AppCompatActivity) next(app);
        String[] names = app.getResources().getStringArray(R.array.colour_names);
        String name = names[today % names.length];
        assertEquals("Today's Lucky Colour", colour.getSupportActionBar().getTitle());
        assertEquals(name, text(colour, R.id.colourName));
        // The swatch must hold the parsed colour of the same name that the text shows.
        assertEquals(Color.parseColor(name), ((ColorDrawable) colour.findViewById(R.id.colourSwatch).getBackground()).getColor());
        assertEquals(purple, actionBarColor(colour));
    }

    @Test
    public void letterAndColourScreensTakeEveryThemeAndTheDefaultForAnUnknownOne() throws Exception {
        // gold and null are not theme names, so both expect R.color.def, like "default".
        String[] themes = {"blue", "red", "glass", "purple", "pink", "default", "gold", null};
        int[] colours = {R.color.blue, R.color.red, R.color.glass, R.color.purple, R.color.pink, R.color.def,
                R.color.def, R.color.def};
        for (int i = 0; i < themes.length; i++) {
            assertEquals(themes[i], app.getColor(colours[i]), actionBarColorOf(LuckyLetterActivity.class, themes[i]));
            assertEquals(themes[i], app.getColor(colours[i]), actionBarColorOf(LuckyColorActivity.class, themes[i]));
        }
    }

    @Test
    public void colourNamesAreAllKnownToTheParser() {
        for (String name : app.getResources().getStringArray(R.array.colour_names)) {
            // A name that cannot be parsed throws and fails the test; LuckyColorActivity needs
            // every entry to parse, since any date can select any entry.
            Color.parseColor(name);
        }
    }
}
