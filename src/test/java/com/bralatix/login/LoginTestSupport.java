package com.bralatix.login;

import com.bralatix.host.Device;
import com.bralatix.host.Services;
import com.bralatix.host.server.ApiServer;
import com.bralatix.host.server.Store;
import com.bralatix.util.AppConstants;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.PasswordEncoder;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Shared steps of the start-flow tests: the server stand-in, accounts on it, a logged-out app. */
public final class LoginTestSupport {
    private static final AtomicInteger next = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    private LoginTestSupport() {
    }

    public static Store store() {
        Services.start();
        return ApiServer.get().store();
    }

    /** The app as after a fresh install: no login, language following the system. */
    public static void loggedOut() {
        com.bralatix.host.Device.freeEventBus(); // a delivery an earlier test left would hold this test's events
        store();
        AppConstants.token = "";
        AppConstants.userName = "";
        AppConstants.languageType = AppConstants.LanguageType.AUTO;
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return "139" + String.format("%08d", next.incrementAndGet());
    }

    /** The password as the app sends it. */
    public static String sent(String password) {
        return PasswordEncoder.encode(PasswordEncoder.encode(password));
    }

    public static Store.Account account(String phone, String password) {
        return store().register(phone, sent(password));
    }

    /** The app logged in as the account (as LoginCallback leaves it). */
    public static void logIn(Store.Account account) {
        AppConstants.token = store().openSession(account);
        AppConstants.userName = account.userName;
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLoginInfo();
    }

    /** A new account, logged in as the login screen leaves the app: no guest, the current user is the account. */
    public static Store.Account newUserLoggedIn() {
        loggedOut();
        Store.Account account = account(newPhone(), "abc123");
        logIn(account);
        AppConstants.isGuest = false;
        AppConstants.currentUser.setUserId(account.userId);
        return account;
    }

    /** Waits (up to 20 s, real time: the server's answer comes on another thread) for the screen's own toast and checks
     *  it was shown since the last check, whatever a leftover thread of an earlier test toasts after it (its crash toast). */
    public static void assertToastShown(Device d, String text) {
        java.util.List<String> shown = new java.util.ArrayList<>(d.newToasts());
        for (long end = System.currentTimeMillis() + 20000; !shown.contains(text) && System.currentTimeMillis() < end; ) {
            shown.addAll(d.waitFor(100).newToasts());
        }
        org.junit.Assert.assertTrue(text + " among the toasts shown: " + shown, shown.contains(text));
    }

    /** Taps a view whose click the app guards against double clicks (1 s, real time). */
    public static void tapGuarded(Device d, String what) throws InterruptedException {
        Thread.sleep(1100);
        d.tap(what);
    }
}
