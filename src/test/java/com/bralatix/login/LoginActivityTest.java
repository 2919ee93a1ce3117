package com.bralatix.login;

import android.content.Intent;
import android.widget.Button;

import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone and password; a wrong password and an empty field as the code answers them. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Device d;
    private LoginActivity login;
    private String phone;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        phone = LoginTestSupport.newPhone();
        LoginTestSupport.account(phone, "abc123");
        d = new Device();
        login = (LoginActivity) d.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    @Test
    public void phoneAndPasswordLogIn() throws Exception {
        d.type("@id/phoneEditText", phone);
        d.type("@id/password", "abc123");
        LoginTestSupport.tapGuarded(d, "@id/login");
        d.waitFor(1500);

        assertTrue(login.isFinishing() || login.isDestroyed());
        assertEquals(phone, AppConstants.userName);
        Store.Account session = LoginTestSupport.store().sessionUser(AppConstants.token);
        assertEquals(phone, session.userName);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        d.type("@id/phoneEditText", phone);
        d.type("@id/password", "abc999");
        LoginTestSupport.tapGuarded(d, "@id/login");
        LoginTestSupport.assertToastShown(d, login.getString(R.string.src_unorpwwrong));

        assertFalse(login.isFinishing());
        assertEquals("", AppConstants.token);
    }

    @Test
    public void emptyPhoneKeepsLoginButtonOff() {
        d.type("@id/password", "abc123");
        Button button = (Button) login.findViewById(R.id.login);
        assertNull(shadowOf(button).getOnClickListener());
        d.tap("@id/login");
        assertFalse(login.isFinishing());
        assertEquals("", AppConstants.token);
    }
}
