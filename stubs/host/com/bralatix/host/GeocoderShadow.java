package com.bralatix.host;

// Host side of the platform geocoder (android.location.Geocoder, the device's address service), where Robolectric's
// own shadow keeps its answers per Geocoder object (the app makes a new one for each question) and has no blocking
// name search: the places the device's service knows are kept for every Geocoder; a point is answered with the
// known places within a kilometre, nearest first, and a name with the known places whose name or address holds it.
// Used by a test with @Config(shadows = GeocoderShadow.class); the test tells it the places with know(...).

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GeocoderShadow {
  private static final List<Address> places = new ArrayList<>();

  /** The places the geocoding service knows from now on. */
  public static void know(Address... known) {
    places.clear();
    places.addAll(Arrays.asList(known));
  }

  @Implementation
  protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults) {
    List<Address> found = new ArrayList<>();
    for (Address a : places) if (metres(a, latitude, longitude) <= 1000) found.add(a);
    Collections.sort(found, new Comparator<Address>() {
      public int compare(Address a, Address b) {
        return Float.compare(metres(a, latitude, longitude), metres(b, latitude, longitude));
      }
    });
    return found.subList(0, Math.min(maxResults, found.size()));
  }

  @Implementation
  protected List<Address> getFromLocationName(String name, int maxResults) {
    List<Address> found = new ArrayList<>();
    for (Address a : places) {
      String text = String.valueOf(a.getFeatureName());
      for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) text += " " + a.getAddressLine(i);
      if (found.size() < maxResults && text.toLowerCase().contains(name.toLowerCase())) found.add(a);
    }
    return found;
  }

  private static float metres(Address a, double latitude, double longitude) {
    float[] d = new float[1];
    Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), d);
    return d[0];
  }
}
