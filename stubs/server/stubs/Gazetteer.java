/*
 * Stand-in for the device's geocoding provider (a device service, not rebuilt here): a Robolectric
 * shadow of android.location.Geocoder that finds a few places by name. robolectric.properties
 * applies it to every run under Robolectric.
 */
package stubs;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Implements(Geocoder.class)
public class Gazetteer {

    static final Map<String, double[]> PLACES = Map.of(
            "colombo", new double[]{6.9271, 79.8612},
            "kandy", new double[]{7.2906, 80.6337},
            "galle", new double[]{6.0535, 80.2210},
            "jaffna", new double[]{9.6615, 80.0255});

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
            double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude,
            Geocoder.GeocodeListener listener) {
        List<Address> addresses = new ArrayList<>();
        double[] place = PLACES.get(locationName.trim().toLowerCase(Locale.ROOT));
        if (place != null && maxResults > 0) {
            Address address = new Address(Locale.getDefault());
            address.setFeatureName(locationName.trim());
            address.setLatitude(place[0]);
            address.setLongitude(place[1]);
            addresses.add(address);
        }
        listener.onGeocode(addresses);
    }
}
