package com.fentano.lawyer.account;

import android.Manifest;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fentano.lawyer.R;
import com.fentano.lawyer.ServerTestCase;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens: refused input, the SMS code, what a screen holds. */
abstract class AccountTestCase extends ServerTestCase {

    /** The user allows what the screens ask for (storage, location). */
    @Before
    public void grantPermissions() {
        // Granted before every test, since Robolectric reports permissions as denied until they
        // are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Clicks and checks that the screen answers with this message and starts nothing. */
    static void refused(Activity a, int id, String message) throws Exception {
        // Reset first, so a toast left by an earlier step cannot satisfy the wait below.
        ShadowToast.reset();
        click(a, id);
        // The answer may arrive after the click returns, hence the wait rather than a direct read.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(message, ShadowToast.getTextOfLatestToast().toString());
        // peek leaves the started-activity queue as it is, so a later next or follow still sees
        // it.
        assertNull(shadowOf(a).peekNextStartedActivity());
    }

    /** Types the code into the 6-digit code view, as the user does from the SMS. */
    static void enterCode(Activity verification, String code) {
        ((EditText) ((ViewGroup) verification.findViewById(R.id.verification_code)).getChildAt(0)).setText(code);
    }
}
