package com.bralatix.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing the profile after registering (orphan screen, started by intent). */
@RunWith(RobolectricTestRunner.class)
public class RegisterDetailActivityTest {
    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        AppConstants.needSetup = false;
    }

    @Test
    public void profileIsSavedThenSplashStarts() {
        Store.Account account = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(account);
        Device d = new Device();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterDetailActivity.class)
                .putExtra("userName", account.userName).putExtra("email", "a@example.com");
        RegisterDetailActivity detail = (RegisterDetailActivity) d.start(intent);

        d.type("@id/name", "Alice");
        d.type("@id/work", "Engineer");
        d.tap("@id/sex");
        AlertDialog genders = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(genders).clickOnItem(1);
        assertEquals(detail.getString(R.string.src_female), ((TextView) detail.findViewById(R.id.sex_text)).getText().toString());

        d.tap("@id/finish");
        d.waitFor(1500);

        assertEquals("Alice", account.profile.get("realName").getAsString());
        assertEquals("Engineer", account.profile.get("career").getAsString());
        assertEquals(2, account.profile.get("sex").getAsInt());
        assertEquals("a@example.com", account.email);
        assertTrue(d.stackNames().contains(LoadActivity.class.getName()));
    }
}
