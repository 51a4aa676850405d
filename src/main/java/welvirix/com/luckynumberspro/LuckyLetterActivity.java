/*
 * Screen for today's letter, with its action bar tinted by the theme name in its intent. It also
 * holds themeColor, the name-to-colour lookup that LuckyColorActivity reuses. onCreate loads the
 * banner ad and sets the title and the theme. It then turns the value from
 * LuckyNumberActivity.sumOfDate into a letter.
 */
package welvirix.com.luckynumberspro;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import welvirix.com.luckynumberspro.utils.AdsMobsUtils;

/**
 * Picks a letter from the digit sum of today's date: 'A' plus that sum modulo 26.
 */
public class LuckyLetterActivity extends AppCompatActivity {
    TextView letter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_letter);
        AdsMobsUtils.getInstance(LuckyLetterActivity.this).loadAds(AdsMobsUtils.AdType.BANNER, findViewById(R.id.adView));

        letter = findViewById(R.id.letter);

        getSupportActionBar().setTitle("Today's Lucky Letter");
        loadTheme();
        // % binds tighter than +, so the sum is reduced before it is added and a non-negative sum
        // stays within A..Z; for example, a sum of 30 gives 'A' + 4, which is 'E'.
        letter.setText(String.valueOf((char) ('A' + LuckyNumberActivity.sumOfDate(Calendar.getInstance().getTimeInMillis()) % 26)));
    }

    /**
     * The colour of a theme name; any other name, or none, gives the default colour.
     */
    static int themeColor(String check) {
        // equals is called on the literal, so a null theme falls through every test to R.color.def
        // instead of throwing.
        if ("red".equals(check)) {
            return R.color.red;
        } else if ("blue".equals(check)) {
            return R.color.blue;
        } else if ("glass".equals(check)) {
            return R.color.glass;
        } else if ("purple".equals(check)) {
            return R.color.purple;
        } else if ("pink".equals(check)) {
            return R.color.pink;
        }
        // Any other name reaches this line, for example "default" or "gold".
        return R.color.def;
    }

    public void loadTheme() {
        // getColor(int) takes the resource id that themeColor returns, not a colour value.
        int color = getResources().getColor(themeColor(getIntent().getStringExtra(HadahanaActivity.THEME)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }
}
