package com.bralatix.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.bralatix.ble.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The province/city/area wheel picker over assets/city.json. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerPopupTest {
    @Test
    public void lookupsReadCityJson() {
        assertEquals("440000", CityPickerPopup.getProvinceCode(RuntimeEnvironment.getApplication(), "广东省"));
        assertArrayEquals(new String[] {"广东省", "深圳市", "福田区"},
                CityPickerPopup.lookupAddressNames(RuntimeEnvironment.getApplication(), "440000", "440300", "440304"));
    }

    @Test
    public void confirmSendsTheSelectedPlace() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final Bundle[] picked = new Bundle[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 333) picked[0] = msg.getData();
            }
        };
        CityPickerPopup popup = new CityPickerPopup(activity, handler, 0);
        View sure = new View(activity);
        sure.setId(R.id.sure);
        popup.onClick(sure);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("北京市", picked[0].getString("province"));
        assertEquals("110000", picked[0].getString("provinceCode"));
        assertEquals("110100", picked[0].getString("cityCode"));
        assertEquals("东城区", picked[0].getString("area"));
    }
}
