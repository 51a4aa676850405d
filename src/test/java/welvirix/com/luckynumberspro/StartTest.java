/*
 * Checks the main screen's state at start and its toolbar actions. At start, the birth fields hold
 * today's date and a time, and the toolbar takes its colour from the saved theme. The rate dialog
 * opens the store app, or the web page when only a browser can handle the request. With no
 * network, a notice appears and "try again" checks again. The last test shows the mobile-data
 * switch reporting false when it cannot be made.
 */
package welvirix.com.luckynumberspro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import welvirix.com.luckynumberspro.utill.Common;

public class StartTest extends AppTestBase {

    /**
     * The cast works only because the theme is applied as a ColorDrawable background. Any other
     * drawable would make this helper throw.
     */
    static int toolbarColor(HadahanaActivity activity) {
        return ((ColorDrawable) activity.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    @Test
    public void startShowsTodayAndTheSavedTheme() throws Exception {
        // The date must match the "yyyy : MM : dd" pattern exactly, spaces included. The time is
        // checked only for its "HH : MM" shape, because the clock moves during the test.
        assertEquals(new SimpleDateFormat("yyyy : MM : dd").format(new Date()), text(app, R.id.editTextBirthDate));
        assertTrue(text(app, R.id.editTextBTime).matches("\\d\\d : \\d\\d"));
        assertEquals(app.getColor(R.color.purple), toolbarColor(app));

        // commit, unlike apply, writes before returning, so the launch right after it reads "red".
        app.getSharedPreferences("themeSharedPref", Context.MODE_PRIVATE).edit().putString("text", "red").commit();
        assertEquals(app.getColor(R.color.red), toolbarColor(launchApp()));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        app.findViewById(R.id.star).performClick();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With activity checks off, as by default, Robolectric records the market: intent even
        // though nothing resolves it.
        assertEquals("market://details?id=welvirix.com.luckynumberspro", shadowOf(app).getNextStartedActivity().getDataString());

        String page = "https://play.google.com/store/apps/details?id=welvirix.com.luckynumberspro";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered only for the web URL and activity checks are turned on. The
        // market: intent then fails to resolve, which sends the app down its fallback to the web
        // page.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(app.getApplication()).checkActivities(true);
        app.findViewById(R.id.star).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(page, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void noNetworkShowsTheNoticeAndTryAgainChecksAgain() throws Exception {
        // A null active network is how the shadow reports that there is no connection at start.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        HadahanaActivity offline = launchApp();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        int shown = ShadowDialog.getShownDialogs().size();

        // Pressing try again while still offline shows exactly one more notice, with its own
        // try-again button. The first activity ends up finishing or destroyed.
        notice.findViewById(R.id.bt_try_again).performClick();
        idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bt_try_again) != null);
        assertTrue(offline.isFinishing() || offline.isDestroyed());
    }

    @Test
    public void mobileDataSwitchThatCannotBeMadeReportsFalse() {
        // SDK 35's connectivity service has no setMobileDataEnabled, so the switch can't be made.
        assertEquals(false, Common.dataEnabled(app, true));
    }
}
