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

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session-expired (E03000) logout dialog, and the "please log in" dialog. */
@RunWith(RobolectricTestRunner.class)
public class SessionDialogsTest {
    @Before
    public void setUp() throws ReflectiveOperationException {
        LoginTestSupport.loggedOut();
        // a fresh app shows no logout dialog; a request of an earlier test class that came back E03000 to its
        // leftover activity leaves the dialog's once-only flag set in this JVM
        Field showing = LogoutHelper.class.getDeclaredField("dialogShowing");
        showing.setAccessible(true);
        showing.setBoolean(null, false);
    }

    /** The test's windows close with it: a late answer to one of its views lays out no window in the next test's set-up. */
    @org.junit.After
    public void closeWindows() {
        android.view.WindowManagerGlobal.getInstance().closeAll(null, null, null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void expiredSessionShowsLogoutDialog() {
        Store.Account account = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(account);
        LoginTestSupport.store().dropSessions();

        Device d = new Device();
        d.start(new Intent(RuntimeEnvironment.getApplication(), LoadActivity.class));
        // the update check answers on an okhttp thread: under load it can take longer than a fixed wait
        for (int i = 0; i < 40 && logoutDialog() == null; i++) d.waitFor(100);

        Dialog dialog = logoutDialog();
        assertTrue(dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.confirmTv).performClick();
        assertTrue(AppConstants.token == null || AppConstants.token.isEmpty());
    }

    @Test
    public void expiredReplyToClosedScreenLeavesDialogForNextScreen() {
        Activity closed = Robolectric.setupActivity(Activity.class);
        closed.finish();
        LogoutHelper.showLogoutDialog(closed);
        LogoutHelper.showLogoutDialog(RuntimeEnvironment.getApplication());

        LogoutHelper.showLogoutDialog(Robolectric.setupActivity(Activity.class));
        Dialog dialog = logoutDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    /** The logout dialog among those shown: the splash may go on and show others over it. */
    private static Dialog logoutDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LogoutHelper.LogoutDialog) return dialog;
        }
        return null;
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
