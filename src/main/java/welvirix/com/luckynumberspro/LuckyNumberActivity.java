/*
 * Shows today's two lucky numbers by adding a birth-date digit sum, passed in by the launching
 * Intent, to the digit sum of the current date. onCreate inflates the layout, loads a banner ad,
 * reads the extra and binds the views. It then calls luckyNumbers to compute and display both
 * numbers, and loadTheme to colour the action bar from a theme extra. The views must be bound
 * before luckyNumbers runs, because it writes straight into them.
 */
package welvirix.com.luckynumberspro;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import welvirix.com.luckynumberspro.utils.AdsMobsUtils;

public class LuckyNumberActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {
    Integer todaySumOfDate;
    Integer dateCalculated;
    Integer sumOfDOB;
    String luckyNumberSingle;
    String luckyNumberDouble;
    LinearLayout toolbar, result;
    LinearLayout background;
    LinearLayout luckiestNumberLayout;
    TextView luckyNumberSingleText;
    TextView luckyNumberDoubleText;
    TextView text1, text2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lucky_number);
        getSupportActionBar().setTitle("Today's Lucky Number");
        AdsMobsUtils.getInstance(LuckyNumberActivity.this).loadAds(AdsMobsUtils.AdType.BANNER, findViewById(R.id.adView));

        Intent intent = getIntent();
        // Falls back to 0 when the extra is absent, so the numbers then depend only on today's
        // date.
        sumOfDOB = intent.getIntExtra(HadahanaActivity.EXTRA_TEXT, 0);
        System.out.println("Date of Birth: " + sumOfDOB);

        toolbar = findViewById(R.id.toolbar);
        result = findViewById(R.id.result);
        luckyNumberSingleText = findViewById(R.id.luckyNumberSingle);
        luckiestNumberLayout = findViewById(R.id.luckiestNumber);
        luckyNumberDoubleText = findViewById(R.id.luckyNumberDouble);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        background = findViewById(R.id.background);
        // Must follow the findViewById calls above, since luckyNumbers sets visibility and text on
        // these fields.
        luckyNumbers();
        loadTheme();
    }

    public void luckyNumbers(){
        result.setVisibility(View.VISIBLE);

        // Worked example: on 25/12/2024 the day gives 2+5=7, the month 1+2=3 and the year
        // 2+0+2+4=8, so todaySumOfDate is 18.
        todaySumOfDate = sumOfDate(Calendar.getInstance().getTimeInMillis());
        // Continuing the example, a sumOfDOB of 30 makes dateCalculated 48.
        dateCalculated = sumOfDOB + todaySumOfDate;
        System.out.println(dateCalculated);

        // The remainder by 7 keeps the single number within 0 to 6 for non-negative sums; with 48
        // it is 6.
        luckyNumberSingle = ""+(dateCalculated%7);
        System.out.println(luckyNumberSingle);
        luckyNumberSingleText.setText(luckyNumberSingle);

        // The remainder by 100 keeps the double number within 0 to 99; with 48 it stays 48.
        luckyNumberDouble = ""+(dateCalculated%100);
        System.out.println(luckyNumberDouble);
        luckyNumberDoubleText.setText(luckyNumberDouble);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only logs the newly picked value under the tag "value is" and changes no state.
        Log.i("value is",""+newVal);
    }

    // Sums the digits of the day, month and year of the given time
    static int sumOfDate(long timeInMillis){
        // Reads the fields through a Calendar in the device's default time zone, so the date near
        // midnight depends on that zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to get January as 1.
        int mon = (c.get(Calendar.MONTH) + 1);
        int year = c.get(Calendar.YEAR);
        String dayText = String.valueOf(day);
        String monthText = String.valueOf(mon);
        String yearText = String.valueOf(year);
        // Each pattern matches one decimal digit, so every find below yields a single digit and
        // the loops add up the digits, e.g. "2024" gives 8.
        Pattern p = Pattern.compile("[0-9]");

        Pattern p1 = Pattern.compile("[0-9]");

        Pattern p2 = Pattern.compile("[0-9]");
        Matcher m = p.matcher(dayText);

        Matcher m1 = p1.matcher(monthText);

        Matcher m2 = p2.matcher(yearText);

        int daySum = 0;
        while (m.find()) {
            daySum += Integer.parseInt(m.group());
        }
        int monthSum = 0;
        while (m1.find()) {
            monthSum += Integer.parseInt(m1.group());
        }
        int yearSum = 0;
        while (m2.find()) {
            yearSum += Integer.parseInt(m2.group());
        }
        System.out.println("Sum of day of DOB: " +daySum);
        System.out.println("Sum of month of DOB: " +monthSum);
        System.out.println("Sum of year of DOB: " +yearSum);

        int sum = daySum+monthSum+yearSum;
        System.out.println(sum);
        return sum;
    }

    /**
     * Colours the action bar from the theme name passed in the Intent; a name matching none of the
     * listed strings leaves the bar colour unchanged.
     */
    public void loadTheme(){
        Intent intent = getIntent();
        String check = intent.getStringExtra(HadahanaActivity.THEME);
        System.out.println(check);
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
        } else if (check.equals("default")) {
            actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.def)));
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button finishes the activity, and the event is still passed on to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling so the activity is closed either way.
        super.onBackPressed();
        finish();
    }
}
