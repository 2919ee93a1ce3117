package com.bralatix.login;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.util.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Login's web page (orphan screen, started by intent). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void showsTitleAndLoadsUrl() {
        LoginTestSupport.loggedOut();
        Device d = new Device();
        WebViewActivity page = (WebViewActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Agreement").putExtra("url", ApiUrls.agreementUrl));

        assertEquals("Agreement", ((TextView) page.findViewById(R.id.titleTx)).getText().toString());
        assertEquals(ApiUrls.agreementUrl, shadowOf((WebView) page.findViewById(R.id.protect_text)).getLastLoadedUrl());
        d.tap("@id/backBtn");
        assertEquals(null, d.top());
    }
}
