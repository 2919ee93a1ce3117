package com.bralatix.login;

import android.content.Intent;
import android.content.SharedPreferences;

import com.bralatix.fragment.MainActivity;
import com.bralatix.host.Device;
import com.bralatix.host.server.Store;
import com.bralatix.util.ApiUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The splash asks the server (config, banner, user, messages, update) and prepares the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    private Store store;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        store = LoginTestSupport.store();
        store.release.put("versionCode", "99.0");
        store.release.put("url", "http://127.0.0.1/app.apk");
        store.release.put("description", "<span>fixes</span>");
    }

    @After
    public void tearDown() {
        store.release.clear();
    }

    @Test
    public void splashLoadsUserAndUpdateThenPreparesMainScreen() {
        Store.Account account = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        account.messageCount = 2;
        LoginTestSupport.logIn(account);

        Device d = new Device();
        LoadActivity splash = (LoadActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), LoadActivity.class));
        d.waitFor(1500);

        assertTrue(ApiUrls.serverUrl.startsWith(ApiUrls.baseUrl));
        assertTrue(splash.userDone && splash.flagDone && splash.configDone);
        assertEquals(account.userName, splash.userData.getUserName());
        assertEquals(2, splash.userData.getNoteNum());
        assertEquals("http://127.0.0.1/app.apk", splash.checkUpdateUrl);
        assertEquals("fixes", splash.description);
        SharedPreferences article = RuntimeEnvironment.getApplication().getSharedPreferences("ShareArticleName", 0);
        assertEquals("0", article.getString("isShow", null));
        assertNotNull(splash.intent);
        assertEquals(MainActivity.class.getName(), splash.intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/app.apk", splash.intent.getStringExtra("checkUpdateUrl"));
    }
}
