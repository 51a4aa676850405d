/*
 * The host's part of a start under Robolectric (the Android host here): brings up the stand-in
 * server, launches the app through its manifest's launcher intent, follows MainActivity to the
 * screen it opens and prints what that screen shows. Run by the start command in README.
 */
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import welvirix.com.luckynumberspro.R;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + StandInServer.start(Integer.getInteger("port", 8089)));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity launcher = launch(launch);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        System.out.println(launch.getComponent().getShortClassName() + " started " + next.getComponent().getShortClassName());
        Activity screen = launch(next);
        System.out.println("Birth date: " + ((TextView) screen.findViewById(R.id.editTextBirthDate)).getText());
        System.out.println("Birth time: " + ((TextView) screen.findViewById(R.id.editTextBTime)).getText());
        int color = ((ColorDrawable) screen.findViewById(R.id.toolbar).getBackground()).getColor();
        String theme = "none";
        String[] names = {"blue", "red", "glass", "purple", "pink", "def"};
        int[] ids = {R.color.blue, R.color.red, R.color.glass, R.color.purple, R.color.pink, R.color.def};
        for (int i = 0; i < ids.length; i++) {
            if (context.getColor(ids[i]) == color) {
                theme = names[i];
            }
        }
        System.out.println(String.format("Theme: %s (toolbar #%06X)", theme, color & 0xFFFFFF));
    }

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
