/*
 * Drives the birth-place picker from start to finish under Robolectric. The main activity's init
 * is called by reflection, and it starts the map screen for a result with request code 0. A place
 * typed on the map screen and confirmed with OK returns to the main activity as the birth place,
 * along with its coordinates. A second map screen left with Back returns a cancel.
 */
package welvirix.com.luckynumberspro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

public class MapActivityTest extends AppTestBase {

    @Test
    public void placeFromTheMapScreenBecomesTheBirthPlace() throws Exception {
        // init is declared but not public, so getDeclaredMethod and setAccessible are needed to
        // call it from the test.
        Method init = HadahanaActivity.class.getDeclaredMethod("init");
        init.setAccessible(true);
        init.invoke(app);
        ShadowActivity.IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(0, started.requestCode);

        MapActivity map = Robolectric.buildActivity(MapActivity.class, started.intent).setup().get();
        ((EditText) map.findViewById(R.id.place)).setText("Galle");
        map.findViewById(R.id.Ok).performClick();
        assertEquals(true, map.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();

        // The map screen's result has to be passed to the main activity by hand. lat and lng must
        // equal the geocoded entry for "Galle" (6.0535, 80.2210) within 1e-9, which shows the
        // coordinates travel with the name.
        shadowOf(app).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("Galle", text(app, R.id.editTextBPlace));
        assertEquals(6.0535, app.lat, 1e-9);
        assertEquals(80.2210, app.lng, 1e-9);

        // A fresh map screen built from the same intent checks that leaving without OK finishes
        // with RESULT_CANCELED.
        MapActivity left = Robolectric.buildActivity(MapActivity.class, started.intent).setup().get();
        left.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
    }
}
