package com.bralatix.login;

import android.content.Intent;

import com.bralatix.host.Device;
import com.bralatix.host.server.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Forgot password, by phone (SMS code) and by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    private Store store;
    private Device d;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        store = LoginTestSupport.store();
        d = new Device();
    }

    @Test
    public void resetByPhoneFromLogin() throws Exception {
        String phone = LoginTestSupport.newPhone();
        Store.Account account = LoginTestSupport.account(phone, "abc123");
        d.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        d.tap("@id/forgetPassword");
        assertEquals(ForgetPasswordSelectActivity.class, d.top().getClass());
        d.tap("@id/btn_retrieve_from_phone");
        assertEquals(ForgetPasswordWithPhoneActivity.class, d.top().getClass());

        d.type("@id/phoneEditText", phone);
        LoginTestSupport.tapGuarded(d, "@id/verificationButton");
        d.waitFor(1000);
        String code = store.smsCode(phone, "forget");
        assertNotNull(code);
        d.type("@id/verificationEditText", code);
        d.type("@id/passwordEditText", "new456");
        d.tap("@id/modifyButton");
        d.waitFor(1500);

        assertEquals(LoginTestSupport.sent("new456"), account.password);
        assertEquals(LoginActivity.class, d.top().getClass());
    }

    @Test
    public void resetByEmail() {
        Store.Account account = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        account.email = account.userName + "@example.com";
        ForgetPasswordActivity screen = (ForgetPasswordActivity) d.start(
                new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class));

        d.type("@id/inputAccountEmail", "nobody-" + account.userName + "@example.com");
        d.tap("@id/findpassword");
        LoginTestSupport.assertToastShown(d, "e-mail not registered");
        assertFalse(screen.isFinishing());

        d.type("@id/inputAccountEmail", account.email);
        d.tap("@id/findpassword");
        d.waitFor(1500);
        assertTrue(store.mails().toString().contains(account.email));
        assertTrue(screen.isFinishing() || screen.isDestroyed());
    }
}
