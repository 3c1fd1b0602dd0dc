/*
 * Finds the launcher activity from the package's launch intent instead of naming it, so the test
 * also checks the manifest's choice. It then checks that the account field and the login button
 * are visible.
 */
package com.jalvovan.tbr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The MAIN/LAUNCHER intent the package manager holds for this package.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        EditText account = activity.findViewById(R.id.et_account);
        Button login = activity.findViewById(R.id.btn_login);
        // Prints the hint and button text to the test output for a reader; nothing asserts on
        // them.
        System.out.println("Started " + launcher.getSimpleName() + ": field \"" + account.getHint()
                + "\", button \"" + login.getText() + "\"");
        assertEquals("LoginActivity", launcher.getSimpleName());
        assertTrue(account.isShown() && login.isShown());
    }
}
