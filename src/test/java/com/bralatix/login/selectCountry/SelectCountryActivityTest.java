package com.bralatix.login.selectCountry;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.login.LoginActivity;
import com.bralatix.login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The country / area-code picker, from the login screen's area code. */
@RunWith(RobolectricTestRunner.class)
public class SelectCountryActivityTest {
    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
    }

    @Test
    public void filterAndPickReturnsAreaCode() {
        Device d = new Device();
        LoginActivity login = (LoginActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        d.tap("@id/areaCodeTextView");
        SelectCountryActivity picker = (SelectCountryActivity) d.top();

        d.type("@id/filter_edit", "Ger");
        ListView list = (ListView) picker.findViewById(R.id.country_lvcountry);
        assertEquals(1, list.getAdapter().getCount());
        d.type("@id/filter_edit", "");
        int japan = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) { // scroll to it, as a user does on a small screen
            if ("Japan".equals(((Country) list.getAdapter().getItem(i)).getEnglishName())) japan = i;
        }
        list.setSelection(japan);
        d.settle(100);
        // its row, in whichever language the list shows
        list.performItemClick(list.getChildAt(japan - list.getFirstVisiblePosition()), japan, list.getItemIdAtPosition(japan));
        d.settle(100);

        assertEquals(LoginActivity.class, d.top().getClass());
        assertEquals("+81", ((TextView) login.findViewById(R.id.areaCodeTextView)).getText().toString());
    }
}
