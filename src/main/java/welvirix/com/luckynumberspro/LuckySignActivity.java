/*
 * Shows today's lucky sign image, chosen from the digit sum of the current day of the month, under
 * an action bar coloured by a theme extra. onCreate loads a banner ad, binds the views and sets
 * the title, then calls loadTheme and luckySign. luckySign turns the day's digit sum into a
 * remainder by 11 and maps it to one of the zodiac drawables shown in signImage.
 */
package welvirix.com.luckynumberspro;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Calendar;

import welvirix.com.luckynumberspro.utils.AdsMobsUtils;

public class LuckySignActivity extends AppCompatActivity {
    int sumOfDate;
    int luckySign;
    LinearLayout toolbar;
    TextView sign1;
    TextView todaysign;
    LinearLayout background;
    ImageView signImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckysign);
        AdsMobsUtils.getInstance(LuckySignActivity.this).loadAds(AdsMobsUtils.AdType.BANNER, findViewById(R.id.adView));

        toolbar = findViewById(R.id.toolbar);
        background = findViewById(R.id.background);
        sign1 = findViewById(R.id.sign1);
        todaysign = findViewById(R.id.todaysign);
        signImage = findViewById(R.id.signImage);
        // Logs an error when the layout has no view with this id, so a layout mismatch shows up in
        // the log.
        if (signImage == null) {
            Log.e("LuckySignActivity", "ImageView with ID 'signImage' not found in layout.");
        }

        getSupportActionBar().setTitle("Today's Lucky Sign");
        loadTheme();
        luckySign();
    }
    // Sums the digits of the day of month of the given time
    int sumOfDate(long timeInMillis){
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        // Only the day of the month is used, so the sum ranges from 1 (days 1 and 10) to 11 (day
        // 29).
        int day = c.get(Calendar.DAY_OF_MONTH);
        String dayText = String.valueOf(day);
        int sum = dayText.chars() // returns an IntStream
                .map(Character::getNumericValue) // converts each char to its digit value
                .sum(); // sums it up
        return sum;
    }
    public void luckySign(){
        sumOfDate = sumOfDate(Calendar.getInstance().getTimeInMillis());
        // The remainder by 11 is within 0 to 10. A sum of 11, reached only on day 29, wraps to 0,
        // and day 19 (sum 10) gives 10.
        luckySign = sumOfDate % 11;
        int drawableResourceId = R.drawable.zodiac12;
        // A remainder r selects drawable zodiac(r+1), e.g. day 25 gives 7 and shows zodiac8.
        switch (luckySign) {
            case 0:
                drawableResourceId = R.drawable.zodiac1;
                break;
            case 1:
                drawableResourceId = R.drawable.zodiac2;
                break;
            case 2:
                drawableResourceId = R.drawable.zodiac3;
                break;
            case 3:
                drawableResourceId = R.drawable.zodiac4;
                break;
            case 4:
                drawableResourceId = R.drawable.zodiac5;
                break;
            case 5:
                drawableResourceId = R.drawable.zodiac6;
                break;
            case 6:
                drawableResourceId = R.drawable.zodiac7;
                break;
            case 7:
                drawableResourceId = R.drawable.zodiac8;
                break;
            case 8:
                drawableResourceId = R.drawable.zodiac9;
                break;
            case 9:
                drawableResourceId = R.drawable.zodiac10;
                break;
            case 10:
                drawableResourceId = R.drawable.zodiac11;
                break;
        }

        Drawable drawable = ContextCompat.getDrawable(this, drawableResourceId);
        signImage.setImageDrawable(drawable);
    }

    /**
     * Unlike the equal-named method in LuckyNumberActivity, any theme name not listed falls
     * through to the def colour.
     */
    public void loadTheme(){
        Intent intent = getIntent();
        String check = intent.getStringExtra(HadahanaActivity.THEME);
        ActionBar actionBar = getSupportActionBar();
        if (check.equals("red")) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.red)));
        } else if (check.equals("blue")) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue)));
        } else if (check.equals("glass")) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.glass)));
        } else if (check.equals("purple")) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.purple)));
        } else if (check.equals("pink")) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.pink)));
        } else {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.def)));
        }
    }

}
