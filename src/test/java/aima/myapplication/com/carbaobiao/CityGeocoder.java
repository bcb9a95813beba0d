/*
 * A Robolectric shadow: isPresent always reports a geocoder, and every reverse lookup returns the
 * single address set by cityIs, whatever the coordinates or limit. The resetter empties the list
 * between tests, so a test that sets no city gets an empty result.
 */
package aima.myapplication.com.carbaobiao;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's geocoder for the tests: every Geocoder the app makes finds the city set here.
 */
@Implements(Geocoder.class)
public class CityGeocoder {
    private static final List<Address> addresses = new ArrayList<>();

    public static void cityIs(Address address) {
        addresses.clear();
        addresses.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Returns a copy, so changes the app makes to the result cannot reach later lookups.
        return new ArrayList<>(addresses);
    }

    @Resetter
    public static void reset() {
        addresses.clear();
    }
}
