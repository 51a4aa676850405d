/*
 * Screen for today's colour, with its action bar tinted by the theme name passed in the intent.
 * onCreate loads the banner ad and reads the value LuckyNumberActivity.sumOfDate gives for the
 * current time. It uses one entry of colour_names both as the shown text and, through
 * Color.parseColor, as the swatch.
 */
package welvirix.com.luckynumberspro;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import welvirix.com.luckynumberspro.utils.AdsMobsUtils;

/**
 * Picks a colour from the digit sum of today's date: the entry at that sum modulo the number of
 * colour names, shown as its name and as a swatch.
 */
public class LuckyColorActivity extends AppCompatActivity {
    TextView colourName;
    View colourSwatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_color);
        AdsMobsUtils.getInstance(LuckyColorActivity.this).loadAds(AdsMobsUtils.AdType.BANNER, findViewById(R.id.adView));

        colourName = findViewById(R.id.colourName);
        colourSwatch = findViewById(R.id.colourSwatch);

        getSupportActionBar().setTitle("Today's Lucky Colour");
        loadTheme();
        String[] names = getResources().getStringArray(R.array.colour_names);
        // The modulo keeps the index inside the array; for example, a sum of 32 with 10 names
        // picks entry 2.
        String name = names[LuckyNumberActivity.sumOfDate(Calendar.getInstance().getTimeInMillis()) % names.length];
        colourName.setText(name);
        // parseColor throws IllegalArgumentException for a name it cannot parse, so every entry of
        // colour_names must be a form it accepts.
        colourSwatch.setBackgroundColor(Color.parseColor(name));
    }

    public void loadTheme() {
        // Reuses LuckyLetterActivity.themeColor, so both screens map theme names to colours the
        // same way.
        int color = getResources().getColor(LuckyLetterActivity.themeColor(getIntent().getStringExtra(HadahanaActivity.THEME)));
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
    }
}
