/*
 * Robolectric tests of HadahanaActivity's lottery panel and its theme popup. The lottery test sets
 * the count and range through number-picker dialogs and checks twenty draws. The theme test picks
 * each theme and checks the recoloured views and the saved preference. It then relaunches the app
 * and opens the lucky-letter screen to see that the theme reaches it.
 */
package welvirix.com.luckynumberspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

public class LotteryThemeTest extends AppTestBase {

    /** Opens a picker from the given label, checks its bounds and sets it to the value. */
    void pick(int label, int min, int max, int value) {
        app.findViewById(label).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker1);
        assertEquals(min, picker.getMinValue());
        assertEquals(max, picker.getMaxValue());
        picker.setValue(value);
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(String.valueOf(value), text(app, label));
    }

    @Test
    public void lotteryDrawsDistinctNumbersInsideTheChosenRange() {
        // Opening the lottery panel hides the zodiac details, so only one panel is visible.
        app.findViewById(R.id.luckyLottery).performClick();
        assertEquals(View.VISIBLE, app.findViewById(R.id.LuckyDetails).getVisibility());
        assertEquals(View.GONE, app.findViewById(R.id.ZodiacDetails).getVisibility());

        // After these picks, a draw is three numbers in 1..50; the upper end is picked again after
        // the lower one, and its picker still spans 11..99.
        pick(R.id.lotteryDigit, 1, 10, 3);
        pick(R.id.lotteryRangeToNumber, 11, 99, 50);
        pick(R.id.lotteryRangeNumber, 1, 40, 1);
        pick(R.id.lotteryRangeToNumber, 11, 99, 50);

        // The draws are random, so twenty runs make a duplicate or out-of-range number far more
        // likely to show than a single draw would.
        for (int run = 0; run < 20; run++) {
            app.findViewById(R.id.calculate).performClick();
            assertEquals(View.VISIBLE, app.findViewById(R.id.result).getVisibility());
            // The result is a list separated by comma and space; trim drops any leading or
            // trailing space.
            String[] numbers = text(app, R.id.luckyLotteryResult).trim().split(", ");
            assertEquals(3, numbers.length);
            Set<Integer> distinct = new HashSet<>();
            for (String number : numbers) {
                int value = Integer.parseInt(number);
                assertTrue(value + " out of range", value >= 1 && value <= 50);
                distinct.add(value);
            }
            assertEquals(3, distinct.size());
        }
    }

    @Test
    public void eachThemeRecoloursTheScreenIsSavedAndReachesTheLuckyScreens() throws Exception {
        int[] radios = {R.id.blue_ray, R.id.red_ray, R.id.glass_ray, R.id.purple_ray, R.id.pink_ray, R.id.default_ray};
        String[] themes = {"blue", "red", "glass", "purple", "pink", "default"};
        int[] colours = {R.color.blue, R.color.red, R.color.glass, R.color.purple, R.color.pink, R.color.def};
        // The themes are applied in turn on the same screen, so each pass also checks that the
        // previous choice is replaced.
        for (int i = 0; i < radios.length; i++) {
            app.findViewById(R.id.palette).performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            ((RadioButton) popup.findViewById(radios[i])).setChecked(true);
            for (int other : radios) {
                // The popup's radios act as one group: checking one unchecks all the others.
                assertEquals(other == radios[i], ((RadioButton) popup.findViewById(other)).isChecked());
            }
            popup.findViewById(R.id.close).performClick();
            assertFalse(popup.isShowing());

            // getColor turns the resource into a colour value, which is compared with the toolbar
            // colour and the tints of border, calculate and signtxt3.
            int colour = app.getColor(colours[i]);
            assertEquals(themes[i], colour, StartTest.toolbarColor(app));
            assertEquals(colour, app.findViewById(R.id.border).getBackgroundTintList().getDefaultColor());
            assertEquals(colour, ((CardView) app.findViewById(R.id.calculate)).getBackgroundTintList().getDefaultColor());
            assertEquals(colour, app.findViewById(R.id.signtxt3).getBackgroundTintList().getDefaultColor());
            // The theme name is stored under key "text" in themeSharedPref.
            assertEquals(themes[i], app.getSharedPreferences("themeSharedPref", Context.MODE_PRIVATE).getString("text", null));

            // launchApp builds a new MainActivity and HadahanaActivity, so the colour must survive
            // a fresh launch; the letter screen then gets the theme through its intent.
            HadahanaActivity restarted = launchApp();
            assertEquals(themes[i], colour, StartTest.toolbarColor(restarted));
            restarted.findViewById(R.id.luckyLetter).performClick();
            assertEquals(colour, LuckyScreensTest.actionBarColor((LuckyLetterActivity) next(restarted)));
        }
    }
}
