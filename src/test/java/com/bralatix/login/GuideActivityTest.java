package com.bralatix.login;

import android.support.v4.view.ViewPager;

import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.util.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first launch shows the three guide pages, then the splash. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
    }

    @Test
    public void firstLaunchShowsGuideThenSplash() {
        Device d = new Device().launch();
        assertEquals(GuideActivity.class, d.top().getClass());
        ViewPager pager = (ViewPager) d.top().findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        d.tap("@id/loginImageButton");

        assertEquals(LoadActivity.class, d.top().getClass());
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).isGuideShown());
    }
}
