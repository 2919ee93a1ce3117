package com.bralatix.login;

import android.content.Intent;

import com.bralatix.host.Device;
import com.bralatix.host.server.Store;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Register with an SMS code the server issues, then log in with that account; the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private Store store;
    private Device d;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        AppConstants.languageType = AppConstants.LanguageType.SIMPLIFIED_CHINESE;
        store = LoginTestSupport.store();
        d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        d.tap("@id/regist");
        assertEquals(RegisterActivity.class, d.top().getClass());
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        AppConstants.isGuest = true; // a fresh install restores no login: a guest
        String phone = LoginTestSupport.newPhone();
        d.type("@id/phoneEditText", phone);
        LoginTestSupport.tapGuarded(d, "@id/verificationButton");
        d.waitFor(1000);
        String code = store.smsCode(phone, "register");
        assertNotNull(code);

        d.type("@id/verificationEditText", code);
        d.type("@id/passwordEditText", "abc123");
        LoginTestSupport.tapGuarded(d, "@id/registerButton");
        d.waitFor(1500);

        assertTrue(d.top() == null || !(d.top() instanceof RegisterActivity));
        assertEquals(phone, AppConstants.userName);
        assertEquals(phone, store.sessionUser(AppConstants.token).userName);
        assertFalse(AppConstants.isGuest);

        AppConstants.token = "";
        AppConstants.userName = "";
        LoginActivity login = (LoginActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        d.type("@id/phoneEditText", phone);
        d.type("@id/password", "abc123");
        LoginTestSupport.tapGuarded(d, "@id/login");
        d.waitFor(1500);
        assertTrue(login.isFinishing() || login.isDestroyed());
        assertEquals(phone, AppConstants.userName);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String phone = LoginTestSupport.newPhone();
        d.type("@id/phoneEditText", phone);
        LoginTestSupport.tapGuarded(d, "@id/verificationButton");
        d.waitFor(1000);
        d.type("@id/verificationEditText", "000000".equals(store.smsCode(phone, "register")) ? "111111" : "000000");
        d.type("@id/passwordEditText", "abc123");
        LoginTestSupport.tapGuarded(d, "@id/registerButton");
        LoginTestSupport.assertToastShown(d, "wrong verification code");

        assertEquals(RegisterActivity.class, d.top().getClass());
        assertEquals("", AppConstants.token);
    }

    /** Under a language that isn't Chinese (the app's own language setting left to the device), the screen
     *  registers by e-mail, without an SMS code; a malformed address is refused first. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "en-rUS")
    public void registerByEmailUnderAnotherLanguage() throws Exception {
        d.back();
        AppConstants.languageType = AppConstants.LanguageType.AUTO;
        d.tap("@id/regist");
        assertEquals(android.view.View.GONE, d.find("@id/verificationLLayout").getVisibility());
        String phone = LoginTestSupport.newPhone();
        d.type("@id/phoneEditText", phone);
        d.type("@id/emailEditText", "rider.example.com");
        d.type("@id/passwordEditText", "abc123");
        LoginTestSupport.tapGuarded(d, "@id/registerButton");
        LoginTestSupport.assertToastShown(d, d.top().getString(com.bralatix.ble.R.string.src_email_error));

        String email = phone + "@example.com";
        d.type("@id/emailEditText", email);
        LoginTestSupport.tapGuarded(d, "@id/registerButton");
        d.waitFor(1500);
        assertTrue(d.top() == null || !(d.top() instanceof RegisterActivity));
        assertNotNull(store.accountByEmail(email));
        assertEquals(store.accountByEmail(email), store.sessionUser(AppConstants.token));
    }

    @Test
    public void agreementPage() {
        d.tap("@id/reg_protect");
        assertEquals(RegisterWebViewActivity.class, d.top().getClass());
        assertEquals(ApiUrls.agreementUrl, d.top().getIntent().getStringExtra("url"));
    }
}
