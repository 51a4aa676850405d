/*
 * Collects a birth date, time and place, sends them as form data to a remote chart service on
 * background threads, and shows the returned twelve-house chart together with zodiac and nakshatra
 * text. Each result comes back through onSuccess and is posted to IncomingHandler, whose twelve
 * parsers fill tx1 to tx12 and the sign fields on the thread that created the handler. The same
 * digit sum of the birth date gates the lucky-number and lucky-sign screens and seeds the lottery
 * number generator. The request fields are shared mutable state: dayX, monthX, yearX, tempHour,
 * tempMinute, lat and lng, plus the chart toggle. The screen also keeps a colour theme in shared
 * preferences, fetches a quote over Retrofit and, on matching mobile networks, offers enrolment in
 * SMS alerts.
 */
package welvirix.com.luckynumberspro;

import android.app.ActionBar;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.welvirix.smsnotifier.APIPinManager;
import com.welvirix.smsnotifier.AppOperator;
import com.welvirix.smsnotifier.SMSNotifireUtils;
import com.welvirix.smsnotifier.webservice.AppClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welvirix.com.luckynumberspro.common.SMSSender;
import welvirix.com.luckynumberspro.response.QuoteResponse;
import welvirix.com.luckynumberspro.utill.Common;
import welvirix.com.luckynumberspro.utill.TimePickerFragment;
import welvirix.com.luckynumberspro.utils.AdsMobsUtils;
import welvirix.com.luckynumberspro.webservice.APIClient;

/**
 * The activity is its own listener for four things: chart results through IAPITaskCallBack, the
 * picked birth time through onTimeSet, the theme radio buttons of popupWindow through
 * onCheckedChanged, and the lottery number pickers through onValueChange, which only logs.
 */
public class HadahanaActivity extends AppCompatActivity implements IAPITaskCallBack, TimePickerDialog.OnTimeSetListener, CompoundButton.OnCheckedChangeListener, NumberPicker.OnValueChangeListener {

    /**
     * Request id passed to showDialog by the birthday button and matched in onCreateDialog, which
     * builds the date picker for it; no other id yields a dialog.
     */
    static final int DIALOG_ID = 0;
    TextView AstroDetails;

    private TextView tx1, tx2, tx3, tx4, tx5, tx6, tx7, tx8, tx9, tx10, tx11, tx12, signtxt, signtxt1, signtxt2, signtxt3;

    private TextView contentRashiText, contentNakathText, signText;

    private RadioButton femaleRadio, maleRadio;

    LinearLayout border, border1, border2, border3, border4, border5, border6, toolbar;

    CardView btnAstroDetails;

    private final OkHttpClient client = new OkHttpClient();

    /**
     * Holds either "lagna" or "navamsa". Only the chart button reads and flips it, and it decides
     * whether the next tap asks for the D9 chart or for D1 plus astro details.
     */
    String chart = "lagna";

    /**
     * Written by checkPlanet each time the matching planet name turns up in any house. Nothing
     * clears them, so after a chart has been parsed each holds its planet name or stays null.
     */
    private String chandra, ravi, kuja, guru, shukra, budha, shani, rahu, ketu;
    /**
     * Default coordinates sent as "lat" and "lon" in every chart request until loadLocation
     * geocodes a typed place or onActivityResult receives a map result.
     */
    double lat = 6.9270786000000015;
    double lng = 79.861243;
    /**
     * dayX, monthX (1-based) and yearX start at today's date. tempHour and tempMinute stay 0 until
     * a time is picked.
     */
    private int dayX, monthX, yearX, tempHour, tempMinute;

    TextView lotteryDigit, lotteryRangeStart, lotteryRangeEnd, lotteryNumberResult;
    TextView text1, todayColor, lotteryRange, lotteryRangeTo;
    CardView calculate, luckyLottery;
    LinearLayout result;
    int luckySign;
    /**
     * File name for the theme preference. The value is stored under the key THEME, which also
     * serves as the intent extra key for the theme.
     */
    private static final String THEME_SHARED_PREF = "themeSharedPref";
    /**
     * File name for the birth-date preference. saveDOB writes the date text under the key "date".
     */
    private static final String SHARED_PREFS = "sharedPrefs";
    TextView Lottery;
    /**
     * Extra key under which totalSumOfDate travels as an int to LuckyNumberActivity and
     * LuckySignActivity.
     */
    public static final String EXTRA_TEXT = "com.universlsoftware.luckynumberspro.EXTRA_TEXT";

    /**
     * Created in onCreate without a Looper argument, so it binds to the main thread's looper;
     * onSuccess posts results here so the parsers can touch views.
     */
    private Handler handler;
    /**
     * Message.what value that onSuccess sets and IncomingHandler switches on; other codes are
     * ignored.
     */
    private static final int SUCCESS = 99;
    /**
     * Request code handed to getErrorDialog when Play services can be repaired by the user.
     */
    private final static int ERROR_DIALOG_REQUEST = 9001;
    private final static String TAG = "TestActivity";
    private QuoteResponse quote;
    private List<QuoteResponse> responses, responseList_text;
    private TextView txtBirthDate, txtBirthPlace, txtBirthTime, lagnaRsult, navanshaResult;
    TextView luckyQuote;
    private ImageButton imageButton;
    String location;

    private ImageButton editBirthPlaceImage, editBirthTimeButton, editBirthdayButton;
    RadioButton blue, red, glass, purple, pink, female, male, default_color;

    private ScrollView scrollView, zodiacDetails, luckyDetails;
    ImageView star, signImage, luckyNumber, luckyColor, luckyLetter, palette, bulb, close;
    private ImageView sign_image;
    private AdView mAdView;

    /**
     * Base URL for chart requests. executeAPI appends "D1" or "D9" to it to pick the chart
     * division.
     */
    private String API_END_POINT = "https://api.vedicrishiastro.com/v1/horo_chart/";
    /**
     * Base URL for astro-detail requests, used with an empty suffix; its JSON answer is handled by
     * setNakathContent.
     */
    private String API_END_POINT_EX = "https://json.astrologyapi.com/v1/astro_details/";
    private String API_END_POINT1 = "https://api.vedicrishiastro.com/v1/numerology_data/";
    /**
     * These two strings go to every APITask that executeAPI starts, along with the form body.
     */
    private String USER_ID = "YOUR_USER_ID",
            API_KEY = "YOUR_API_KEY";


    private TextView textLagnaName;

    private String theme;
    /**
     * Used as the preference key in saveTheme and loadTheme and as the extra key when passing the
     * theme to the lucky screens.
     */
    public static final String THEME = "text";
    /**
     * Set together in onCheckedChanged, so after any theme check exactly one of them is true;
     * isNormal starts true to match no theme choice.
     */
    Boolean isBlue = false, isRed = false, isGlass = false, isPurple = false, isPink = false, isNormal = true;

    /**
     * Digit sum of the current date, recomputed on every lottery calculation.
     */
    Integer todaySumOfDate;
    /**
     * Birth-date sum plus today's sum; this is the step size that spreads the lottery numbers.
     */
    Integer dateCalculated;
    ArrayList lotteryNumbers;

    int sumOfDate;
    /**
     * Digit sum of the chosen birth date. Any computed sum is at least 1 because the day
     * contributes a nonzero digit, so the > 0 checks on the lucky buttons fail only while
     * sumOfDate has never run.
     */
    public int totalSumOfDate;

    Animation animation;

    /**
     * Canonical sign name returned by setLagnaya for house 1 of the last chart, shown in
     * textLagnaName.
     */
    private String originLagnaSign;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadahana);

        // Loads a banner ad into the adView slot through AdsMobsUtils; the native ad is loaded
        // later, at the end of onCreate.
        AdsMobsUtils.getInstance(this).loadAds(AdsMobsUtils.AdType.BANNER, findViewById(R.id.adView));


        // Runs before the views are bound. If there is no connection it only shows a dialog, and
        // the rest of onCreate still runs underneath it.
        checkInternet();


        // Must exist before any request finishes. Requests start only from clicks, which can
        // happen only after onCreate returns.
        handler = new IncomingHandler();

        AstroDetails = findViewById(R.id.btnAstro);
        btnAstroDetails = findViewById(R.id.btnAstroDetails);

        maleRadio = findViewById(R.id.maleRadio);
        femaleRadio = findViewById(R.id.femaleRadio);


        // The twelve chart cells, named by their layout position. IncomingHandler fills them in
        // order: JSON index 0 goes to tx1 (centre top), index 1 to tx2 and so on, ending with
        // index 11 in tx12 (top right, upper).
        tx1 = findViewById(R.id.centerTop_txt);
        tx2 = findViewById(R.id.topleftup_txt);
        tx3 = findViewById(R.id.topleftdown_txt);
        tx4 = findViewById(R.id.centerleft_txt);
        tx5 = findViewById(R.id.bottomleftup_txt);
        tx6 = findViewById(R.id.bottomleftdown);
        tx7 = findViewById(R.id.centerBottom_txt);
        tx8 = findViewById(R.id.bottomrightdown);
        tx9 = findViewById(R.id.bottomrightup_txt);
        tx10 = findViewById(R.id.centerRight);
        tx11 = findViewById(R.id.toprightdown_txt);
        tx12 = findViewById(R.id.toprightup_txt);
        signtxt = findViewById(R.id.signtxt);
        signtxt1 = findViewById(R.id.signtxt1);
        signtxt2 = findViewById(R.id.signtxt2);
        signtxt3 = findViewById(R.id.signtxt3);

        contentRashiText = findViewById(R.id.contentRashiText);
        contentNakathText = findViewById(R.id.contentNakathText);
        signText = findViewById(R.id.signText);


        border = findViewById(R.id.border);
        border1 = findViewById(R.id.border1);
        border2 = findViewById(R.id.border2);
        border3 = findViewById(R.id.border3);
        border4 = findViewById(R.id.LuckyBorder);
        border5 = findViewById(R.id.linerLagnaDetails);
        border6 = findViewById(R.id.formDetails);
        toolbar = findViewById(R.id.toolbar);

        lotteryDigit = findViewById(R.id.lotteryDigit);
        lotteryRangeStart = findViewById(R.id.lotteryRangeNumber);
        lotteryRangeEnd = findViewById(R.id.lotteryRangeToNumber);
        lotteryNumberResult = findViewById(R.id.luckyLotteryResult);
        text1 = findViewById(R.id.dispaly);
        todayColor = findViewById(R.id.todaycolor);
        lotteryRange = findViewById(R.id.lotteryRange);
        lotteryRangeTo = findViewById(R.id.lotteryRangeTo);
        result = findViewById(R.id.result);
        calculate = findViewById(R.id.calculate);
        textLagnaName = findViewById(R.id.txtResultLagnaya);

        imageButton = findViewById(R.id.buttonLagna);
        zodiacDetails = findViewById(R.id.ZodiacDetails);
        luckyDetails = findViewById(R.id.LuckyDetails);

        txtBirthDate = findViewById(R.id.editTextBirthDate);

        txtBirthPlace = findViewById(R.id.editTextBPlace);
        txtBirthTime = findViewById(R.id.editTextBTime);

        editBirthPlaceImage = findViewById(R.id.imageButtonBPlace);
        editBirthTimeButton = findViewById(R.id.imageButtonBTime);
        editBirthdayButton = findViewById(R.id.imageButtonBirthDate);

        signImage = findViewById(R.id.sign_image);

        toolbar = findViewById(R.id.toolbar);

        close = findViewById(R.id.close);
        palette = findViewById(R.id.palette);
        star = findViewById(R.id.star);
        bulb = findViewById(R.id.bulb);
        // Today's date seeds the request fields. If the user never picks a date, the chart
        // requests are made for today.
        Calendar c = Calendar.getInstance();
        // Pattern for the initial date text, with a zero-padded year, month and day separated by "
        // : ". Dates picked later are written without padding.
        SimpleDateFormat df = new SimpleDateFormat("yyyy : MM : dd");
        SimpleDateFormat tf = new SimpleDateFormat("HH : mm");
        yearX = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January gives 0 and monthX becomes 1.
        monthX = c.get(Calendar.MONTH) + 1;
        dayX = c.get(Calendar.DAY_OF_MONTH);

        String formattedDate = df.format(new Date());
        String formattedTime = tf.format(new Date());

        // Only an empty field is seeded. Seeding also computes totalSumOfDate from today, so the
        // lucky buttons work before any date is picked.
        if (txtBirthDate.getText().toString().isEmpty()) {
            txtBirthDate.setText(formattedDate);
            totalSumOfDate = sumOfDate(c.getTimeInMillis());

        }

        // Only the text is seeded. tempHour and tempMinute, which the requests actually send, stay
        // 0 until onTimeSet runs.
        if (txtBirthTime.getText().toString().isEmpty()) {
            txtBirthTime.setText(formattedTime);

        }


        // Opens the typed-place dialog; the result updates lat, lng and the place text.
        editBirthPlaceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLocation();
            }
        });


        luckyNumber = findViewById(R.id.luckynumber);

        luckyNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against opening the lucky-number screen before any date sum exists. The
                // same test protects the lottery card and the sign image.
                if (totalSumOfDate > 0) {
                    Intent intent = new Intent(HadahanaActivity.this, LuckyNumberActivity.class);
                    // Sent as an int extra, so the receiving screen must read it with an int
                    // getter under EXTRA_TEXT.
                    intent.putExtra(EXTRA_TEXT, totalSumOfDate);
                    intent.putExtra(THEME, theme);
                    startActivity(intent);

                } else {
                    Toast.makeText(HadahanaActivity.this, "Enter your Date of Birth", Toast.LENGTH_SHORT).show();
                }
            }
        });

        luckyLetter = findViewById(R.id.luckyLetter);

        luckyLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HadahanaActivity.this, LuckyLetterActivity.class);
                intent.putExtra(THEME, theme);
                startActivity(intent);


            }
        });

        luckyColor = findViewById(R.id.luckyColor);

        luckyColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HadahanaActivity.this, LuckyColorActivity.class);
                intent.putExtra(THEME, theme);
                startActivity(intent);


            }
        });
        // The lottery card only swaps the visible panel. The numbers are produced later by the
        // calculate button.
        luckyLottery = findViewById(R.id.luckyLottery);
        Lottery = findViewById(R.id.Lottery);
        luckyLottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showLuckyDetails hides the zodiac panel. A chart result reverses this through
                // showZodiacDetails.
                if (totalSumOfDate > 0) {
                    showLuckyDetails();
                } else {
                    Toast.makeText(HadahanaActivity.this, "Enter your Date of Birth", Toast.LENGTH_SHORT).show();
                }
            }
        });

        lotteryDigit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDigits();
            }
        });

        lotteryRangeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRangeStart();
            }
        });

        lotteryRangeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showRangeEnd();
            }
        });

        // Reads the three picker-filled text views. Integer.parseInt throws NumberFormatException
        // if any of them does not hold a plain integer.
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(lotteryDigit.getText() + ", " + lotteryRangeStart + ", " + lotteryRangeEnd + ".");

                // The values are passed in the order count, range start, range end, which is the
                // order lotteryNumberCal expects.
                lotteryNumberCal(Integer.parseInt(lotteryDigit.getText().toString()), Integer.parseInt(lotteryRangeStart.getText().toString()), Integer.parseInt(lotteryRangeEnd.getText().toString()));

            }
        });

        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // chart flips on every tap. In state "lagna" the tap requests the D9 chart and
                // switches to "navamsa". The next tap requests D1 together with the astro details
                // and switches back. The first tap after launch therefore asks for D9.
                if (chart.equals("lagna")) {

                    System.out.println("day" + String.valueOf(dayX));
                    System.out.println("month" + String.valueOf(monthX));
                    System.out.println("year" + String.valueOf(yearX));
                    System.out.println("h " + String.valueOf(tempHour));
                    System.out.println("min " + String.valueOf(tempMinute));


                    // Every chart request sends the same nine fields: day, month, year, hour, min,
                    // lat, lon and a fixed tzone of 5.5 hours. Only the URL suffix changes.
                    RequestBody formBody = new FormEncodingBuilder()
                            .add("day", String.valueOf(dayX))
                            .add("month", String.valueOf(monthX))
                            .add("year", String.valueOf(yearX))
                            .add("hour", String.valueOf(tempHour))
                            .add("min", String.valueOf(tempMinute))
                            .add("lat", String.valueOf(lat))
                            .add("lon", String.valueOf(lng))
                            .add("tzone", "5.5")
                            .build();

                    // The request runs on its own thread, and chart flips at once rather than when
                    // the answer arrives. Fast repeated taps therefore alternate D9 and D1
                    // requests regardless of which results come back.
                    executeAPI(API_END_POINT, "D9", formBody, ResponseWrapper.TYPE_CHART);
                    chart = "navamsa";
                } else {
                    System.out.println("dy" + String.valueOf(dayX));
                    System.out.println("month" + String.valueOf(monthX));
                    System.out.println("year" + String.valueOf(yearX));
                    System.out.println("hour" + String.valueOf(tempHour));
                    System.out.println("min" + String.valueOf(tempMinute));

                    RequestBody formBody = new FormEncodingBuilder()
                            .add("day", String.valueOf(dayX))
                            .add("month", String.valueOf(monthX))
                            .add("year", String.valueOf(yearX))
                            .add("hour", String.valueOf(tempHour))
                            .add("min", String.valueOf(tempMinute))
                            .add("lat", String.valueOf(lat))
                            .add("lon", String.valueOf(lng))
                            .add("tzone", "5.5")
                            .build();
                    executeAPI(API_END_POINT, "D1", formBody, ResponseWrapper.TYPE_CHART);
                    // Both requests reuse one form body and run on separate threads, so their
                    // answers can arrive in either order. IncomingHandler tells them apart by
                    // type.
                    executeAPI(API_END_POINT_EX, "", formBody, ResponseWrapper.TYPE_ASTRO_DETAIL);
                    chart = "lagna";
                }


            }
        });

        editBirthTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shown with the platform fragment manager. The time it delivers lands in
                // onTimeSet.
                DialogFragment timePicker = new TimePickerFragment();
                timePicker.show(getFragmentManager(), "time picker");
            }
        });

        editBirthdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With managed dialogs the activity calls onCreateDialog only the first time for
                // an id and reuses that dialog afterwards, so the picker opens on the date it was
                // first built with or the last date chosen in it.
                showDialog(DIALOG_ID);


            }
        });

        // Focus on the button opens the same picker, so keyboard or trackball focus does the same
        // as a tap.
        editBirthdayButton.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    showDialog(DIALOG_ID);
                }
            }
        });


        btnAstroDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                System.out.println("dy" + String.valueOf(dayX));
                System.out.println("month" + String.valueOf(monthX));
                System.out.println("year" + String.valueOf(yearX));
                System.out.println("hour" + String.valueOf(tempHour));
                System.out.println("min" + String.valueOf(tempMinute));

                RequestBody formBody = new FormEncodingBuilder()
                        .add("day", String.valueOf(dayX))
                        .add("month", String.valueOf(monthX))
                        .add("year", String.valueOf(yearX))
                        .add("hour", String.valueOf(tempHour))
                        .add("min", String.valueOf(tempMinute))
                        .add("lat", String.valueOf(lat))
                        .add("lon", String.valueOf(lng))
                        .add("tzone", "5.5")
                        .build();
                // Same pair of requests as the second branch of the chart button, but chart is left
                // as it is.
                executeAPI(API_END_POINT, "D1", formBody, ResponseWrapper.TYPE_CHART);
                executeAPI(API_END_POINT_EX, "", formBody, ResponseWrapper.TYPE_ASTRO_DETAIL);


            }
        });

        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rate();
            }
        });

        palette.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow();
            }
        });

        bulb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowVeryFirst();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish alone would leave the process alive. System.exit(0) then ends the whole
                // process, including any request threads still running.
                finish();
                System.exit(0);
            }
        });

        sign_image = findViewById(R.id.sign_image);

        // sign_image is bound to the same view id as signImage. This listener opens
        // LuckySignActivity with the date sum and theme.
        sign_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalSumOfDate > 0) {
                    Intent intent = new Intent(HadahanaActivity.this, LuckySignActivity.class);
                    intent.putExtra(EXTRA_TEXT, totalSumOfDate);
                    intent.putExtra(THEME, theme);
                    startActivity(intent);

                } else {
                    Toast.makeText(HadahanaActivity.this, "Enter your Date of Birth", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // loadTheme must come before updateTheme: updateTheme calls theme.equals, and loadTheme
        // guarantees a non-null value by defaulting to "purple".
        loadDOB();
        loadTheme();
        updateTheme();
        AdsMobsUtils.getInstance(this).loadAds(AdsMobsUtils.AdType.NATIVE, findViewById(R.id.my_template));
        // Runs last, after the theme and ads, so any enrolment prompt appears over a fully built
        // screen.
        smsNotify();
    }

    /**
     * Looks up the network operator name and, only for the listed names, offers SMS alert
     * enrolment through APIPinManager with two operator configurations.
     */
    private void smsNotify() {
        String network = SMSNotifireUtils.getServiceProvider(HadahanaActivity.this);

        // Each test puts the constant first, so a null operator name simply fails every match and
        // no prompt is shown. Matching ignores case.
        if ("SRI DIALOG".equalsIgnoreCase(network)
                || "DIALOG".equalsIgnoreCase(network)
                || "413002".equalsIgnoreCase(network)
                || "Airtel".equalsIgnoreCase(network)
                || "Hutch".equalsIgnoreCase(network)
                || "Mobitel".equalsIgnoreCase(network)) {
            // Each AppOperator gets an app id, a secret key string, a null third argument, the
            // package name and a channel tag, "MOBI" or "IDEAMART".
            AppOperator appOperator1 = new AppOperator("YOUR_MOBI_APP_ID", "YOUR_MOBI_SECRET_KEY",
                    null,
                    getPackageName(),
                    "MOBI");


            AppOperator appOperator2 = new AppOperator("YOUR_IDEAMART_APP_ID", "YOUR_IDEAMART_SECRET_KEY",
                    null,
                    getPackageName(),
                    "IDEAMART");


            // Arrays.asList gives a fixed-size list, so APIPinManager cannot add or remove
            // operators in it.
            List<AppOperator> appOperators = Arrays.asList(appOperator1, appOperator2);
            // The first argument is the dialog title and the second the prompt text shown to the
            // user; both pass to notifyService unchanged.
            new APIPinManager(HadahanaActivity.this, appOperators)
                    .notifyService("SMS Alerts Manager", "දිනපතා ඔබේ ලග්නයට අදාල පලාපල SMS මගින් දැන ගැනීමට කැමති ද?\n" +
                            "ඔබේ දුරකතන අංකය ඇතුලත් කරන්න.\n 6 LKR+Tax P/D");
        }
    }


    /**
     * Fills the nakshatra panel from an astro-detail JSON object. It reads the name under the key
     * "Naksahtra", turns it into an index and picks matching entries from three string arrays.
     */
    private void setNakathContent(String contentStr) {
        try {
            JSONObject object = new JSONObject(contentStr);
            String naksahtraName = object.getString("Naksahtra");
            // The same index must be valid for nakath, nakath_m and nakath_w. For index 3 the text
            // is nakath[3] in the first line, followed by male[3] or females[3].
            int naksahtra = Common.getNakathIndex(naksahtraName);
            String[] nakath = getResources().getStringArray(R.array.nakatha);
            String[] male = getResources().getStringArray(R.array.nakath_m);
            String[] females = getResources().getStringArray(R.array.nakath_w);
            StringBuilder sb = new StringBuilder();

            sb.append("Born with " + nakath[naksahtra] + " auspiciousness.\n");
            // Any state other than male checked, including neither button checked, selects the
            // female text.
            if (maleRadio.isChecked()) {
                sb.append(male[naksahtra]);
            } else {
                sb.append(females[naksahtra]);
            }
            contentNakathText.setText(sb.toString());


        } catch (Exception e) {
            // Catches every exception, including a bad JSON body or an out-of-range index. The
            // panel then keeps its previous text.
            e.printStackTrace();
        }

    }

    /**
     * Shows the zodiac text and label for the house-1 sign name. The one index from
     * Common.getRashiIndex selects from both the sign and rashi arrays, so it must be in range for
     * both.
     */
    private void setRashiContent(String signName) {
        String[] signs = getResources().getStringArray(R.array.sign);
        String[] rashiContents = getResources().getStringArray(R.array.rashi);
        int signIndex = Common.getRashiIndex(signName);
        String rashiContent = rashiContents[signIndex];
        contentRashiText.setText(rashiContent + "");
        signText.setText("Your Zodiac: " + signs[signIndex]);


    }

    /**
     * Does nothing at all when the platform has no Geocoder backend. Otherwise it opens a dialog
     * where the typed place is geocoded into lat and lng.
     */
    private void loadLocation() {

        if (Geocoder.isPresent()) {

            // custom dialog
            final Dialog dialog = new Dialog(this);
            // The layout must provide the views Ok, Cancel and place, or the listener setup below
            // fails with a null view.
            dialog.setContentView(R.layout.birth_place);

            final TextView okButton = dialog.findViewById(R.id.Ok);
            TextView cancelButton = dialog.findViewById(R.id.Cancel);
            final EditText place = dialog.findViewById(R.id.place);

            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    String loc = place.getText().toString();

                    // An empty entry leaves the dialog open and changes nothing.
                    if (!loc.isEmpty()) {
                        try {
                            Geocoder coder = new Geocoder(HadahanaActivity.this);
                            // location is assigned before the lookup, so it holds the typed text
                            // even when the lookup finds nothing.
                            location = loc;
                            // getFromLocationName blocks on the calling thread, here the main
                            // thread, until the geocoder answers. With a limit of 1 only the best
                            // match is used.
                            List<Address> addressList = coder.getFromLocationName(location, 1);
                            if (!addressList.isEmpty()) {
                                Address address = addressList.get(0);
                                lat = address.getLatitude();
                                lng = address.getLongitude();
                                txtBirthPlace.setText(location);
                                dialog.dismiss();
                            } else {
                                Toast.makeText(HadahanaActivity.this, "Location not found!", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            }
                        } catch (IOException e) {
                            // On an IOException the dialog stays open so the user can retry. On an
                            // empty result the dialog is dismissed instead.
                            Toast.makeText(HadahanaActivity.this, "Location not found!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }


    /**
     * Stores the raw hour and minute for the next request and shows them as hour.minute. For
     * example 9:05 shows "9.05", while midnight hour 0 with minute 30 shows "24.30" even though
     * tempHour stays 0.
     */
    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        tempHour = hour;
        tempMinute = minute;

        if (hour == 0)
            txtBirthTime.setText(String.format("24.%02d", minute));
        else
            txtBirthTime.setText(String.format("%d.%02d", hour, tempMinute));
    }

    /**
     * Treats no active network, or one that is not connected or not available, as offline and
     * shows a dialog that cannot be dismissed by touching outside it.
     */
    public void checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable()) {
            final Dialog dialog = new Dialog(HadahanaActivity.this);
            dialog.setContentView(R.layout.internet_dialog);
            // Transparent background and wrap-content size let the custom layout supply its own
            // frame.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            Button btnTryAgain = dialog.findViewById(R.id.bt_try_again);
            btnTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // recreate runs onCreate again, which repeats this check, so the dialog comes
                    // back until a connection exists.
                    recreate();
                }
            });
            dialog.show();
        }
    }

    /**
     * Asks whether the user likes the app. "Yes" opens the app's store page, "No" just closes the
     * dialog.
     */
    protected void rate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle(R.string.app_name);
        builder.setMessage("Do you like this app?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Tries the store app's URI scheme first.
                            intent.setData(Uri.parse("market://details?id=welvirix.com.luckynumberspro"));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            // Without an app that handles the store scheme, startActivity throws
                            // ActivityNotFoundException, and the web page for the same package id
                            // opens in a browser instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=welvirix.com.luckynumberspro")));
                        }
                    }
                });

        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens the theme chooser. Every call inflates a fresh dialog and rebinds the six radio fields
     * to its buttons, so onCheckedChanged always acts on the newest dialog's buttons.
     */
    private void popupWindow() {
        // custom dialog
        final Dialog dialog = new Dialog(HadahanaActivity.this);
        dialog.setContentView(R.layout.theme_popup);

        final TextView closeButton = dialog.findViewById(R.id.close);
        // The activity is the listener for all six buttons, and onCheckedChanged tells them apart
        // by view id.
        blue = dialog.findViewById(R.id.blue_ray);
        blue.setOnCheckedChangeListener(this);
        red = dialog.findViewById(R.id.red_ray);
        red.setOnCheckedChangeListener(this);
        glass = dialog.findViewById(R.id.glass_ray);
        glass.setOnCheckedChangeListener(this);
        purple = dialog.findViewById(R.id.purple_ray);
        purple.setOnCheckedChangeListener(this);
        pink = dialog.findViewById(R.id.pink_ray);
        pink.setOnCheckedChangeListener(this);
        default_color = dialog.findViewById(R.id.default_ray);
        default_color.setOnCheckedChangeListener(this);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens the quote dialog and starts an asynchronous fetch that writes into it.
     */
    private void popupWindowVeryFirst() {
        //quote_popup
        final Dialog dialog = new Dialog(HadahanaActivity.this);
        dialog.setContentView(R.layout.quote_popup);

        final TextView closeButton = dialog.findViewById(R.id.close);
        // luckyQuote must be bound to this dialog's view before getQuote runs, because the
        // Retrofit callback writes straight into it.
        luckyQuote = dialog.findViewById(R.id.luckyQuote);

        // The call returns at once. The text arrives later, possibly after the dialog has been
        // closed.
        getQuote(); //web service call
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Fetches one quote with Retrofit. On Android, enqueue delivers both callbacks on the main
     * thread, so the views and toasts here are updated there.
     */
    private void getQuote() {

        Call<QuoteResponse> call = APIClient.createService("").getQuote();
        call.enqueue(new Callback<QuoteResponse>() {
            @Override
            public void onResponse(Call<QuoteResponse> call, Response<QuoteResponse> response) {
                int statusCode = response.code();
                // Only 200 fills the text. A 200 with a null title shows a notice instead, 404 is
                // silent, 500 and 401 get their own messages, and any other code is reported as no
                // connection.
                if (statusCode == 200) {
                    quote = response.body();
                    Log.i(TAG, "response : " + quote);
                    Log.i(TAG, "Quiz Id -----> : " + quote.getTitle());
                    if (quote.getTitle() == null) {
                        Toast.makeText(getApplicationContext(), "Quote Not Available", Toast.LENGTH_LONG).show();
                    } else {
                        luckyQuote.setText(quote.getTitle());
                    }
                } else if (statusCode == 404) {

                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end!", Toast.LENGTH_LONG).show();
                } else if (statusCode == 401) {
                    Toast.makeText(getApplicationContext(), "Authentication Failed!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Device not connected to Internet!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<QuoteResponse> call, Throwable t) {
                Log.i(TAG, "Fail methods");
                // onFailure covers transport errors and body conversion errors, and shows the
                // generic error string from resources.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.err_other), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies and saves the chosen theme when a theme radio button becomes checked. Unchecking
     * events fall through without effect.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each branch unchecks the other five buttons. That fires this method again with isChecked
        // false for the one that was checked, which this test ignores, so there is no loop.
        if (isChecked) {

            if (buttonView.getId() == R.id.blue_ray) {
                red.setChecked(false);
                glass.setChecked(false);
                purple.setChecked(false);
                pink.setChecked(false);
                default_color.setChecked(false);
                isBlue = true;
                isRed = false;
                isGlass = false;
                isPurple = false;
                isPink = false;
                isNormal = false;
                // The toolbar gets its background set directly, while fourteen other views get a
                // tint over their existing backgrounds. The same views and colours appear in
                // updateTheme, so both lists must change together.
                toolbar.setBackgroundResource(R.color.blue);
                signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
                btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));


                // The stored string must match one of the names updateTheme tests for, or a saved
                // theme will not be applied on the next launch.
                theme = "blue";
                saveTheme();
            }

            if (buttonView.getId() == R.id.red_ray) {
                blue.setChecked(false);
                glass.setChecked(false);
                purple.setChecked(false);
                pink.setChecked(false);
                default_color.setChecked(false);
                isBlue = false;
                isRed = true;
                isGlass = false;
                isPurple = false;
                isPink = false;
                isNormal = false;
                toolbar.setBackgroundResource(R.color.red);
                signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));


                theme = "red";
                saveTheme();
            }

            if (buttonView.getId() == R.id.glass_ray) {
                red.setChecked(false);
                blue.setChecked(false);
                purple.setChecked(false);
                pink.setChecked(false);
                default_color.setChecked(false);
                isBlue = false;
                isRed = false;
                isGlass = true;
                isPurple = false;
                isPink = false;
                isNormal = false;

                toolbar.setBackgroundResource(R.color.glass);
                signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
                btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));


                theme = "glass";
                saveTheme();
            }

            if (buttonView.getId() == R.id.purple_ray) {
                red.setChecked(false);
                glass.setChecked(false);
                blue.setChecked(false);
                pink.setChecked(false);
                default_color.setChecked(false);
                isBlue = false;
                isRed = false;
                isGlass = false;
                isPurple = true;
                isPink = false;
                isNormal = false;
                toolbar.setBackgroundResource(R.color.purple);
                signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
                btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));


                theme = "purple";
                saveTheme();
            }
            if (buttonView.getId() == R.id.pink_ray) {
                red.setChecked(false);
                glass.setChecked(false);
                purple.setChecked(false);
                blue.setChecked(false);
                default_color.setChecked(false);
                isBlue = false;
                isRed = false;
                isGlass = false;
                isPurple = false;
                isPink = true;
                isNormal = false;
                toolbar.setBackgroundResource(R.color.pink);
                signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
                btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));


                theme = "pink";
                saveTheme();
            }
            if (buttonView.getId() == R.id.default_ray) {
                red.setChecked(false);
                glass.setChecked(false);
                purple.setChecked(false);
                pink.setChecked(false);
                blue.setChecked(false);
                isBlue = false;
                isRed = false;
                isGlass = false;
                isPurple = false;
                isPink = false;
                isNormal = true;

                toolbar.setBackgroundResource(R.color.def);
                signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
                btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));


                theme = "default";
                saveTheme();
            }

        }

    }

    /**
     * Writes the current theme under THEME. apply writes asynchronously, so a process kill right
     * after may lose the change.
     */
    public void saveTheme() {
        SharedPreferences sharedPreferences = getSharedPreferences(THEME_SHARED_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(THEME, theme);
        editor.apply();
    }


    /**
     * Reads the saved theme, falling back to "purple" when none was stored, so theme is never null
     * after this call.
     */
    public void loadTheme() {
        SharedPreferences sharedPreferences = getSharedPreferences(THEME_SHARED_PREF, MODE_PRIVATE);
        theme = sharedPreferences.getString(THEME, "purple");

    }

    /**
     * Recolours the same views as onCheckedChanged for a saved theme name. A name matching none of
     * the six branches leaves the layout's own colours.
     */
    public void updateTheme() {
        if (theme.equals("blue")) {
            toolbar.setBackgroundResource(R.color.blue);
            signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));
            btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue)));


        } else if (theme.equals("red")) {
            toolbar.setBackgroundResource(R.color.red);
            signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));
            btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.red)));


        } else if (theme.equals("glass")) {
            toolbar.setBackgroundResource(R.color.glass);

            signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));
            btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.glass)));


        } else if (theme.equals("pink")) {
            toolbar.setBackgroundResource(R.color.pink);

            signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));
            btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.pink)));


        } else if (theme.equals("purple")) {
            toolbar.setBackgroundResource(R.color.purple);

            signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));
            btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.purple)));


        } else if (theme.equals("default")) {
            toolbar.setBackgroundResource(R.color.def);

            signtxt.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            border.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            signtxt1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            border1.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            signtxt2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            border2.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            signtxt3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            border3.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            border4.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            border5.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            border6.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            calculate.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            luckyLottery.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));
            btnAstroDetails.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.def)));


        }
    }

    /**
     * The two scroll views are mutually exclusive. Chart results show the zodiac panel and the
     * lottery card shows the lucky panel.
     */
    private void showZodiacDetails() {
        luckyDetails.setVisibility(View.GONE);
        zodiacDetails.setVisibility(View.VISIBLE);

    }

    private void showLuckyDetails() {
        zodiacDetails.setVisibility(View.GONE);
        luckyDetails.setVisibility(View.VISIBLE);


    }


    /**
     * Parses house index 8 of the chart response into tx9. Like every house parser it re-parses
     * the whole JSON string and reads only its own element.
     */
    private void getNine(int position, String jsonResponse) {
        int nineSign;
        String ninSignName;
        ArrayList<String> nineSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();


        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            // An index beyond the array, or a missing sign, sign_name or planet key, raises
            // JSONException. That is caught below and this cell keeps its old text.
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            nineSign = jsonObject.getInt("sign");
            ninSignName = jsonObject.getString("sign_name");
            // Each planet entry is cast to String, so the service is expected to send names rather
            // than objects.
            JSONArray planetArr = jsonObject.getJSONArray("planet");

            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    // Entries are copied in server order, which is the order they later appear on
                    // screen.
                    nineSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));

                }
            }


            // keep only the known planets
            planetArray = checkPlanet(nineSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";
            }
            // Names are joined with a trailing space, so for example SUN and MOON become "SUN MOON
            // ".
            tx9.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 9 into tx10, the centre-right cell, and stacks the names two to a line.
     */
    private void getTen(int position, String jsonResponse) {
        ArrayList<String> tenSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();


        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    tenSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(tenSignPlanets);

            // two planets per line
            String pArray = "";
            // For example SUN, MOON, MARS becomes "SUN MOON", a newline, then "MARS". Indices 8
            // and above match no branch and are left out.
            for (int a = 0; a < planetArray.size(); a++) {
                if (a == 0) {
                    pArray = pArray + planetArray.get(a);
                } else if (a == 1) {
                    pArray = pArray + " " + planetArray.get(a);
                } else if (a == 2) {
                    pArray = pArray + "\n" + planetArray.get(a);
                } else if (a == 3) {
                    pArray = pArray + " " + planetArray.get(a);
                } else if (a == 4) {
                    pArray = pArray + "\n" + planetArray.get(a);
                } else if (a == 5) {
                    pArray = pArray + " " + planetArray.get(a);
                } else if (a == 6) {
                    pArray = pArray + "\n" + planetArray.get(a);
                } else if (a == 7) {
                    pArray = pArray + " " + planetArray.get(a);
                }
            }
            tx10.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 10 into tx11, logging the sign id and name before collecting the planets.
     */
    private void getEleven(int position, String jsonResponse) {
        int elevSign;
        String elevenSignName;
        ArrayList<String> elevenSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();

        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            elevSign = jsonObject.getInt("sign");
            elevenSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            System.out.println("Sign id " + elevSign);
            System.out.println("Sign name " + elevenSignName);
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    elevenSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(elevenSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";
            }
            tx11.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Maps a sign name, ignoring case, to its canonical spelling and puts that sign's drawable on
     * the chart button. For example "scorpio" returns "Scorpio" with the scorpio image.
     */
    private String setLagnaya(String origin) {
        // This starting value is always overwritten, because the final else catches everything
        // unmatched. Any unknown or empty name, like "Leo" itself, ends up as Leo.
        String lagnaName = "Virgo";
        if (origin.equalsIgnoreCase("Virgo")) {
            lagnaName = "Virgo";
            imageButton.setImageResource(R.drawable.virgo);
        } else if (origin.equalsIgnoreCase("Libra")) {
            lagnaName = "Libra";
            imageButton.setImageResource(R.drawable.libra);
        } else if (origin.equalsIgnoreCase("Scorpio")) {
            lagnaName = "Scorpio";
            imageButton.setImageResource(R.drawable.scorpio);
        } else if (origin.equalsIgnoreCase("Sagittarius")) {
            lagnaName = "Sagittarius";
            imageButton.setImageResource(R.drawable.sagittarius);
        } else if (origin.equalsIgnoreCase("Capricorn")) {
            lagnaName = "Capricorn";
            imageButton.setImageResource(R.drawable.capricorn);
        } else if (origin.equalsIgnoreCase("Aquarius")) {
            lagnaName = "Aquarius";

            imageButton.setImageResource(R.drawable.aquarius);
        } else if (origin.equalsIgnoreCase("Pisces")) {
            lagnaName = "Pisces";
            imageButton.setImageResource(R.drawable.pisces);
        } else if (origin.equalsIgnoreCase("Aries")) {
            lagnaName = "Aries";
            imageButton.setImageResource(R.drawable.aries);
        } else if (origin.equalsIgnoreCase("Taurus")) {
            lagnaName = "Taurus";
            imageButton.setImageResource(R.drawable.taurus);
        } else if (origin.equalsIgnoreCase("Gemini")) {
            lagnaName = "Gemini";
            imageButton.setImageResource(R.drawable.gemini);
        } else if (origin.equalsIgnoreCase("Cancer")) {
            lagnaName = "Cancer";
            imageButton.setImageResource(R.drawable.cancer);
        } else {
            imageButton.setImageResource(R.drawable.leo);
            lagnaName = "Leo";
        }
        return lagnaName;
    }

    /**
     * Parses house index 11 into tx12, the upper cell at the top right, joining the names with
     * spaces.
     */
    private void getTwel(int position, String jsonResponse) {
        int tewalSign;
        String twelveSignName;
        ArrayList<String> twelveSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();

        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            tewalSign = jsonObject.getInt("sign");
            twelveSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            System.out.println("Sign id " + tewalSign);
            System.out.println("Sign name " + twelveSignName);
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    twelveSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(twelveSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";
            }
            tx12.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 7 into tx8, the lower cell at the bottom right.
     */
    private void getEight(int position, String jsonResponse) {
        int eightSign;
        String eightSignName;
        ArrayList<String> eightSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();


        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            eightSign = jsonObject.getInt("sign");
            eightSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            System.out.println("Sign id " + eightSign);
            System.out.println("Sign name " + eightSignName);
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    eightSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(eightSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";
            }
            tx8.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 3 into tx4, the centre-left cell, using the same two-per-line layout as
     * getTen.
     */
    private void getForth(int position, String jsonResponse) {
        int forthSign;
        String forthSignName;
        ArrayList<String> forthSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();

        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            forthSign = jsonObject.getInt("sign");
            forthSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            System.out.println("Sign id " + forthSign);
            System.out.println("Sign name " + forthSignName);
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    forthSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(forthSignPlanets);

            // two planets per line
            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                if (a == 0) {
                    pArray = pArray + planetArray.get(a);
                } else if (a == 1) {
                    pArray = pArray + " " + planetArray.get(a);
                } else if (a == 2) {
                    pArray = pArray + "\n" + planetArray.get(a);
                } else if (a == 3) {
                    pArray = pArray + " " + planetArray.get(a);
                } else if (a == 4) {
                    pArray = pArray + "\n" + planetArray.get(a);
                } else if (a == 5) {
                    pArray = pArray + " " + planetArray.get(a);
                } else if (a == 6) {
                    pArray = pArray + "\n" + planetArray.get(a);
                } else if (a == 7) {
                    pArray = pArray + " " + planetArray.get(a);
                }

            }
            // For four planets the text has two lines, for example "SUN MOON", then "MARS VENUS".
            tx4.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 4 into tx5, the upper cell at the bottom left.
     */
    private void getFith(int position, String jsonResponse) {
        int fifthSign;
        String fifthSignName;
        ArrayList<String> fifthSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();

        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            fifthSign = jsonObject.getInt("sign");
            fifthSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    fifthSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(fifthSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";
            }
            tx5.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 5 into tx6, the lower cell at the bottom left.
     */
    private void getSixth(int position, String jsonResponse) {
        int sixSign;
        String sixSignName;
        ArrayList<String> sixSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();

        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            sixSign = jsonObject.getInt("sign");
            sixSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    sixSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(sixSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";

            }
            tx6.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 6 into tx7, the centre-bottom cell.
     */
    private void getSeven(int position, String jsonResponse) {
        int sevenSign;
        String sevenSignName;
        ArrayList<String> sevenSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();


        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            sevenSign = jsonObject.getInt("sign");
            sevenSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    sevenSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(sevenSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";
            }
            tx7.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 2 into tx3, the lower cell at the top left.
     */
    private void getThird(int position, String jsonResponse) {
        int thirdSign;
        String thirdSignName;
        ArrayList<String> thirdSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();


        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            thirdSign = jsonObject.getInt("sign");
            thirdSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    thirdSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(thirdSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";
            }
            tx3.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Parses house index 1 into tx2, the upper cell at the top left, logging its sign id and name.
     */
    private void getSecond(int position, String jsonResponse) {
        int secondSign;
        String secondSignName;
        ArrayList<String> secondSignPlanets = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();


        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            secondSign = jsonObject.getInt("sign");
            secondSignName = jsonObject.getString("sign_name");
            JSONArray planetArr = jsonObject.getJSONArray("planet");
            System.out.println("Sign id " + secondSign);
            System.out.println("Sign name " + secondSignName);
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    secondSignPlanets.add((String) planetArr.get(i));
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(secondSignPlanets);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {
                pArray = pArray + planetArray.get(a) + " ";
            }
            tx2.setText(pArray);

        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }

    /**
     * Filters a house's names down to the nine recognised bodies and returns them upper-cased,
     * keeping order and duplicates. Any other name, such as an ascendant marker, is dropped; for
     * example Sun, Ascendant, KETU returns SUN, KETU.
     */
    private ArrayList<String> checkPlanet(ArrayList<String> planets) {

        ArrayList<String> knownPlanets = new ArrayList<>();
        for (int a = 0; a < planets.size(); a++) {
            // Besides filtering, each match stores the name in its planet field, so the method
            // also records which bodies appeared anywhere in the chart.
            if (planets.get(a).equalsIgnoreCase("SUN")) {
                ravi = "SUN";
                knownPlanets.add("SUN");
            } else if (planets.get(a).equalsIgnoreCase("MOON")) {
                chandra = "MOON";
                knownPlanets.add("MOON");
            } else if (planets.get(a).equalsIgnoreCase("MARS")) {
                kuja = "MARS";
                knownPlanets.add("MARS");
            } else if (planets.get(a).equalsIgnoreCase("JUPITER")) {
                guru = "JUPITER";
                knownPlanets.add("JUPITER");
            } else if (planets.get(a).equalsIgnoreCase("VENUS")) {
                shukra = "VENUS";
                knownPlanets.add("VENUS");
            } else if (planets.get(a).equalsIgnoreCase("SATURN")) {
                shani = "SATURN";
                knownPlanets.add("SATURN");
            } else if (planets.get(a).equalsIgnoreCase("RAHU")) {
                rahu = "RAHU";
                knownPlanets.add("RAHU");
            } else if (planets.get(a).equalsIgnoreCase("MERCURY")) {
                budha = "MERCURY";
                knownPlanets.add("MERCURY");
            } else if (planets.get(a).equalsIgnoreCase("KETU")) {
                ketu = "KETU";
                knownPlanets.add("KETU");
            }
        }
        return knownPlanets;

    }

    /**
     * Parses house index 0. Besides filling tx1, it sets the ascendant name, the chart button
     * image and the zodiac text from this house's sign_name.
     */
    private void getFirst(int position, String jsonResponse) {
        String signName;
        int sign;

        ArrayList<String> signPlanetsArr = new ArrayList<String>();
        ArrayList planetArray = new ArrayList();


        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            System.out.println("Length of json  array " + jsonArray.length());
            JSONObject jsonObject = jsonArray.getJSONObject(position);

            // Pulling items from the array
            sign = jsonObject.getInt("sign");
            signName = jsonObject.getString("sign_name");

            System.out.println("Name   "+ signName);

            // setLagnaya runs before the planet array is read. If "planet" is then missing, the
            // image has already changed while the name and tx1 keep their old values.
            originLagnaSign = setLagnaya(signName);

            JSONArray planetArr = jsonObject.getJSONArray("planet");
            if (planetArr.length() <= 0) {
                System.out.println(planetArr.length());
            } else {
                for (int i = 0; i < planetArr.length(); i++) {
                    signPlanetsArr.add((String) planetArr.get(i)); // save 1st sign planets in array
                    System.out.println(planetArr.get(i));
                }
            }


            // keep only the known planets
            planetArray = checkPlanet(signPlanetsArr);

            String pArray = "";
            for (int a = 0; a < planetArray.size(); a++) {

                pArray = pArray + planetArray.get(a) + " ";
            }
            textLagnaName.setText(originLagnaSign);
            tx1.setText(pArray);
            // Runs after the cell text is set, so an out-of-range sign index in setRashiContent
            // leaves tx1 and the lagna name already updated.
            setRashiContent(signName);


        } catch (JSONException e) {
            // If anything goes wrong this'll catch any error
            e.printStackTrace();
        }

    }


    /**
     * Starts the map picker with request code 0, which onActivityResult matches.
     */
    private void init() {
        Intent intent = new Intent(HadahanaActivity.this, MapActivity.class);
        startActivityForResult(intent, 0);
    }


    //get data from map
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK is handled. A cancelled map leaves the place, lat and
        // lng as they were.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // The extras are read under "location", "latitude" and "longtitude", spelled
                // exactly as the sending activity must put them. A missing coordinate reads as
                // 0.0.
                location = data.getStringExtra("location");
                lat = data.getDoubleExtra("latitude", 0.0);
                lng = data.getDoubleExtra("longtitude", 0.0);

                txtBirthPlace.setText(location);

                Toast.makeText(this, lat + "===" + lng, Toast.LENGTH_SHORT).show();

            }

        }

    }

    /**
     * Receives a finished request on whatever thread the task calls from and forwards the wrapper
     * to the handler, so every view change happens on the handler's thread.
     */
    @Override
    public void onSuccess(ResponseWrapper responseWrapper) {
        Log.i("Test Activity", "Response : " + responseWrapper);
        // Message.obtain reuses a pooled message. The wrapper rides in obj and is cast back in
        // handleMessage.
        Message m = Message.obtain();
        m.what = SUCCESS;
        m.obj = responseWrapper;
        handler.sendMessage(m);
    }

    /**
     * Failures are only logged. The screen shows nothing, and chart has already flipped for a
     * failed chart request.
     */
    @Override
    public void onFailure(String e) {
        Log.e("Test Activity Error", "Response : " + e);
    }

    /**
     * Builds the request URL from base plus suffix through AppClient.address and runs a new
     * APITask on a fresh thread for each call. Nothing cancels these threads when the activity
     * goes away.
     */
    private void executeAPI(String url, String ns, RequestBody formBody, int type) {
        String URL = AppClient.address(url + ns);

        APITask task = new APITask(URL, USER_ID, API_KEY, formBody, this, type);
        new Thread(task).start();


    }


    /**
     * Runs on the main thread, because the handler was created there. It dispatches each result by
     * type to either the chart parsers or the nakshatra parser.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    ResponseWrapper responseWrapper = (ResponseWrapper) msg.obj;
                    String jsonResponse = responseWrapper.getResponse();


                    // TYPE_CHART results fill all twelve cells. TYPE_ASTRO_DETAIL results only
                    // update the nakshatra text; other types are ignored.
                    if (responseWrapper.getType() == ResponseWrapper.TYPE_CHART) {

                        showZodiacDetails();

                        // Index i of the JSON array goes to house i + 1. Each call parses the
                        // string on its own, so a failure in one house does not stop the rest.
                        getFirst(0, jsonResponse);
                        getSecond(1, jsonResponse);
                        getThird(2, jsonResponse);
                        getForth(3, jsonResponse);
                        getFith(4, jsonResponse);
                        getSixth(5, jsonResponse);
                        getSeven(6, jsonResponse);
                        getEight(7, jsonResponse);
                        getNine(8, jsonResponse);
                        getTen(9, jsonResponse);
                        getEleven(10, jsonResponse);
                        getTwel(11, jsonResponse);

                    } else if (responseWrapper.getType() == ResponseWrapper.TYPE_ASTRO_DETAIL) {
                        setNakathContent(jsonResponse);

                    }

                    break;
            }
        }

    }

    /**
     * Builds the birth-date picker for DIALOG_ID and returns null for any other id, which makes
     * showDialog fail for that id.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        if (id == DIALOG_ID) {

            // DatePickerDialog expects a 0-based month, so monthX 1 for January becomes 0.
            return new DatePickerDialog(HadahanaActivity.this, dpickerListener, yearX, monthX - 1, dayX);

        }
        return null;
    }

    /**
     * Returns the sum of every decimal digit of the day, month and year of a timestamp, with no
     * reduction to a single digit. For example day 25 adds 2 + 5 = 7, month 11 adds 1 + 1 = 2, and
     * the year's four digits are added the same way.
     */
    int sumOfDate(long viewDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(viewDate);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        int daySum = 0;
        int monthSum = 0;
        int yearSum = 0;
        int AddDate = 0;
        // Each find matches one digit, so the loop below adds digits one by one; the three
        // patterns are identical.
        Pattern p1 = Pattern.compile("[0-9]");
        Pattern p2 = Pattern.compile("[0-9]");
        Pattern p3 = Pattern.compile("[0-9]");

        Matcher m1 = p1.matcher(day);
        Matcher m2 = p2.matcher(month);
        Matcher m3 = p3.matcher(year);

        // sum the digits of day, month and year
        while (m1.find()) {
            daySum += Integer.parseInt(m1.group());
        }
        while (m2.find()) {
            monthSum += Integer.parseInt(m2.group());
        }

        while (m3.find()) {
            yearSum += Integer.parseInt(m3.group());
        }
        // Three sums simply add. With the 7 and 2 above and a year whose digits total 19, the
        // result is 28.
        AddDate = daySum + monthSum + yearSum;

        return AddDate;
    }

    /**
     * Returns true only when Play services report SUCCESS. Otherwise it shows the services repair
     * dialog or a toast and returns false.
     */
    public boolean isServicesOK() {
        int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(HadahanaActivity.this);
        if (isAvailable == ConnectionResult.SUCCESS) {
            return true;
        } else if (GoogleApiAvailability.getInstance().isUserResolvableError(isAvailable)) {
            // The dialog comes from GoogleApiAvailability and reports its outcome under
            // ERROR_DIALOG_REQUEST.
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(HadahanaActivity.this, isAvailable, ERROR_DIALOG_REQUEST);
            dialog.show();
        } else {
            Toast.makeText(this, "You can't make map requests", Toast.LENGTH_SHORT).show();

        }
        return false;

    }

    /**
     * Saves the current date text under the key "date" in SHARED_PREFS and shows a toast.
     */
    public void saveDOB() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The stored value is the displayed text, not the numeric fields, so it carries the " : "
        // separators.
        editor.putString("date", txtBirthDate.getText().toString());
        editor.apply();
        Toast.makeText(this, "Date Saved", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the string under the key "text", defaulting to empty, into a local variable.
     */
    public void loadDOB() {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREFS, MODE_PRIVATE);
        String info = sharedPreferences.getString("text", "");

    }

    /**
     * Runs when a date is picked. It updates the request fields, the visible text, the saved
     * preference and the digit sum, in that order.
     */
    private DatePickerDialog.OnDateSetListener dpickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int month, int day) {
            // Only year, month and day are set. The time fields stay at the current time, which
            // sumOfDate ignores.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            yearX = year;
            // DatePicker months are 0-based, while monthX holds the 1-based month that goes into
            // the date text and the request bodies.
            monthX = month + 1;
            dayX = day;
            // Written without zero padding, so a month of 3 shows as "3" where the seeded text
            // showed "03".
            txtBirthDate.setText(yearX + " : " + monthX + " : " + dayX);
            // Comes after the text update so the new date is what gets saved.
            saveDOB();
            // Recomputing here keeps totalSumOfDate in step with the picked date for the lucky
            // screens and the lottery.
            totalSumOfDate = sumOfDate(calendar.getTimeInMillis());


        }
    };


    /**
     * When the result carries SMSSender.ACTION_CALL_CODE it starts the USSD intent from SMSSender.
     * Other request codes only reach super.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == SMSSender.ACTION_CALL_CODE) {
            startActivity(SMSSender.getUSSDIntent());
        }
    }

    /**
     * Lets the user choose how many lottery numbers to generate, from 1 to 10. The choice is
     * written into lotteryDigit only when the dialog button is pressed.
     */
    public void showDigits() {

        final Dialog d = new Dialog(this);
        d.setTitle("NumberPicker");
        d.setContentView(R.layout.dialog);
        Button b1 = d.findViewById(R.id.button2);
        final NumberPicker np = d.findViewById(R.id.numberPicker1);
        // Max is set before min; with wrapping off the wheel stops at both ends.
        np.setMaxValue(10);
        np.setMinValue(1);
        np.setWrapSelectorWheel(false);
        // The activity listener only logs changes. The value actually used is read from np when
        // the button is pressed.
        np.setOnValueChangedListener(this);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotteryDigit.setText(String.valueOf(np.getValue()));
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Picks the range start, capped at 10 below the current end. For example an end of 50 allows
     * starts from 1 to 40, which keeps at least 10 numbers between start and end.
     */
    public void showRangeStart() {

        final Dialog d = new Dialog(this);
        d.setTitle("NumberPicker");
        d.setContentView(R.layout.dialog);
        Button b1 = d.findViewById(R.id.button2);
        final NumberPicker np = d.findViewById(R.id.numberPicker1);
        // The current end text must parse as an integer or this throws before the dialog appears.
        np.setMaxValue(Integer.parseInt(lotteryRangeEnd.getText().toString()) - 10);
        np.setMinValue(1);
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(this);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotteryRangeStart.setText(String.valueOf(np.getValue()));
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Picks the range end between 10 above the current start and 99. For example a start of 5
     * allows ends from 15 to 99.
     */
    public void showRangeEnd() {


        final Dialog d = new Dialog(this);
        d.setTitle("NumberPicker");
        d.setContentView(R.layout.dialog);
        Button b1 = d.findViewById(R.id.button2);
        final NumberPicker np = d.findViewById(R.id.numberPicker1);
        np.setMaxValue(99);
        // Setting min after max: if the start is 90 or more, min would pass 99 and the picker
        // adjusts its bounds.
        np.setMinValue(Integer.parseInt(lotteryRangeStart.getText().toString()) + 10);
        np.setWrapSelectorWheel(false);
        np.setOnValueChangedListener(this);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lotteryRangeEnd.setText(String.valueOf(np.getValue()));
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * Produces count numbers, one per i from 1 to count, by stepping from the range midpoint by
     * multiples of the combined date sum, modulo the range width. Repeats and values outside the
     * range are replaced with random unused values.
     */
    public void lotteryNumberCal(int count, int rangeStart, int rangeEnd) {
        // Today's digit sum changes daily, so the same birth date gives different numbers on
        // different days.
        todaySumOfDate = sumOfDate1(Calendar.getInstance().getTimeInMillis());
        // totalSumOfDate is the birth-date sum, or today's sum if no date was ever picked.
        dateCalculated = totalSumOfDate + todaySumOfDate;
        System.out.println("Sum of Date Calculated is " + dateCalculated);
        lotteryNumbers = new ArrayList();
        int calculation;


        for (int i = 1; i < count + 1; i++) {
            // Integer arithmetic throughout. With start 1, end 50 and a date sum of 30, the
            // midpoint is 25 and the width 49, giving (25+30)%49 = 6, (25+60)%49 = 36 and
            // (25+90)%49 = 17.
            calculation = ((rangeStart + rangeEnd) / 2 + (dateCalculated * i)) % (rangeEnd - rangeStart);
            System.out.println("Calculation is " + calculation);
            // The duplicate check runs first, and the bounds check below then tests whichever
            // value is current, including a random replacement.
            if (lotteryNumbers.contains(calculation)) {
                calculation = getRandomValue(lotteryNumbers, rangeStart, rangeEnd);
            }
            // The modulo result lies between 0 and width − 1, so any value below rangeStart is
            // replaced here; for a start of 10 that covers results 0 to 9.
            if (calculation < rangeStart || calculation > rangeEnd) {

                calculation = getRandomValue(lotteryNumbers, rangeStart, rangeEnd);
            }

            lotteryNumbers.add(calculation);
        }
        System.out.println(lotteryNumbers);
        // Turns the list text "[6, 36, 17]" into " 6, 36, 17 " by swapping the brackets for
        // spaces.
        String finale = lotteryNumbers.toString().replace('[', ' ').replace(']', ' ');
        System.out.println(finale);
        result.setVisibility(View.VISIBLE);
        lotteryNumberResult.setText(finale);

    }

    /**
     * Same digit sum as sumOfDate, but it also prints the day, month and year partial sums. It is
     * used for today's date in lotteryNumberCal.
     */
    int sumOfDate1(long viewDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(viewDate);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        int daySum = 0;
        int monthSum = 0;
        int yearSum = 0;
        int AddDate = 0;
        Pattern p1 = Pattern.compile("[0-9]");
        Pattern p2 = Pattern.compile("[0-9]");
        Pattern p3 = Pattern.compile("[0-9]");

        Matcher m1 = p1.matcher(day);
        Matcher m2 = p2.matcher(month);
        Matcher m3 = p3.matcher(year);

        // sum the digits of day, month and year
        while (m1.find()) {
            daySum += Integer.parseInt(m1.group());
        }
        System.out.println("Sum of day of DOB: " + daySum);
        while (m2.find()) {
            monthSum += Integer.parseInt(m2.group());
        }
        System.out.println("Sum of month of DOB: " + monthSum);

        while (m3.find()) {
            yearSum += Integer.parseInt(m3.group());
        }
        System.out.println("Sum of year of DOB: " + yearSum);
        AddDate = daySum + monthSum + yearSum;
        System.out.println(AddDate);

        return AddDate;
    }

    /**
     * The home button finishes the screen, and the event still goes on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    // random value in the range that is not used yet, giving up after 30 retries
    int getRandomValue(ArrayList used, int rangeStart, int rangeEnd) {
        Random rand = new Random();
        // nextInt(width) + rangeStart yields values from rangeStart to rangeEnd − 1. For example
        // start 1 and end 50 give 1 to 49, so rangeEnd itself is never drawn.
        int ri = rand.nextInt(rangeEnd - rangeStart) + rangeStart;
        int counter = 0;
        // The loop redraws at most 30 times while the value is already in used. After that the
        // last draw is returned whether or not it is in used.
        while (counter < 30 && used.contains(ri)) {
            ri = rand.nextInt(rangeEnd - rangeStart) + rangeStart;
            counter++;
        }
        return ri;
    }

    /**
     * Called on every wheel change of the lottery pickers and only logs the new value; the picked
     * value is read when the dialog button is pressed.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Log.i("value is", "" + newVal);
    }

    private void setButtonStatus() {

    }
}
