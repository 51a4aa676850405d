/*
 * Place-search screen driven by the Ok click. The click reads the typed name and asks the Geocoder
 * for at most one match. On a match it puts the name and coordinates into the result intent and
 * finishes. An empty name does nothing. No match and an I/O failure show the same toast and keep
 * the screen open, so another name can be tried.
 */
package welvirix.com.luckynumberspro;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.List;

/**
 * Finds a place by name with the Geocoder and returns its name and first address's coordinates
 * (extras "location", "latitude", "longtitude") with RESULT_OK. Leaving gives RESULT_CANCELED.
 */
public class MapActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        final EditText place = findViewById(R.id.place);
        findViewById(R.id.Ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String location = place.getText().toString();
                // Returning before the Geocoder call keeps an empty search from leaving the
                // screen, and no message is shown.
                if (location.isEmpty()) {
                    return;
                }
                try {
                    // maxResults 1 asks for at most one address, so get(0) below reads the only
                    // one returned.
                    List<Address> addressList = new Geocoder(MapActivity.this).getFromLocationName(location, 1);
                    if (addressList.isEmpty()) {
                        Toast.makeText(MapActivity.this, "Location not found!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Address address = addressList.get(0);
                    Intent data = new Intent();
                    data.putExtra("location", location);
                    data.putExtra("latitude", address.getLatitude());
                    // A caller must read the longitude back under this exact key, "longtitude".
                    data.putExtra("longtitude", address.getLongitude());
                    // setResult must come before finish so the caller receives RESULT_OK with
                    // these extras; without it, the caller gets RESULT_CANCELED.
                    setResult(RESULT_OK, data);
                    finish();
                } catch (IOException e) {
                    Toast.makeText(MapActivity.this, "Location not found!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
