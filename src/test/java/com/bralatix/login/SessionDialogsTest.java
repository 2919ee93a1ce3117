package com.bralatix.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;
import com.bralatix.util.LoginChecker;
import com.bralatix.util.LogoutHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 and 11: the session-expired (E03000) logout dialog, and the "please log in" dialog. */
@RunWith(RobolectricTestRunner.class)
public class SessionDialogsTest {
    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
    }

    @Test
    public void expiredSessionShowsLogoutDialog() {
        Store.Account account = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(account);
        LoginTestSupport.store().dropSessions();

        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), LoadActivity.class));
        // the update check answers on an okhttp thread: under load it can take longer than a fixed wait
        for (int i = 0; i < 40 && !(ShadowDialog.getLatestDialog() instanceof LogoutHelper.LogoutDialog); i++) d.waitFor(100);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogoutHelper.LogoutDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirmTv).performClick();
        assertTrue(AppConstants.token == null || AppConstants.token.isEmpty());
    }

    @Test
    public void notLoggedInAsksToLogIn() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(LoginChecker.getInstance().checkLogin(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirmTv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
