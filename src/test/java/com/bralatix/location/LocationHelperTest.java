package com.bralatix.location;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** One start() gives one answer: no fix reaches the listener as null, a GPS fix as the location. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    @Test
    public void eachStartGivesOneFixOrNull() {
        Application app = RuntimeEnvironment.getApplication();
        List<BDLocation> answers = new ArrayList<>();
        LocationHelper helper = new LocationHelper(app);
        helper.setListener(answers::add);

        helper.start();
        ShadowLooper.idleMainLooper();
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
        assertFalse(helper.client.isStarted());

        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(22.54);
        l.setLongitude(114.05);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
        helper.start();
        ShadowLooper.idleMainLooper();
        assertEquals(2, answers.size());
        assertEquals(22.54, answers.get(1).getLatitude(), 0.02);
        assertEquals(114.05, answers.get(1).getLongitude(), 0.02);
        assertFalse(helper.client.isStarted());
    }
}
