/*
 * Static helpers shared by the Robolectric tests. They set up a logged-in home screen through
 * ACache, find a tab's view, advance the main looper, and read the latest dialog and toasts. home
 * must run before tab. dialog and press act on whichever dialog was shown last, so they depend on
 * the order of taps in a test.
 */
package com.jalvovan.tbr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jalvovan.tbr.lhdke.home.activity.HomeActivity;
import com.jalvovan.tbr.lhdke.utils.ACache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** What the tests share: the home screen as a logged-in user sees it, dialogs, toasts. */
final class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home screen of account "abc", whose stored role is role (none when null). */
    static HomeActivity home(String role) {
        // Written before the activity is built, so the screens find account "abc" and its role key
        // "abcjuese" when they start.
        ACache.get(app()).put("account", "abc");
        if (role != null) {
            ACache.get(app()).put("abcjuese", role);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the tabs' posted work, such as the feed's first page, finish before a test looks at
        // the views.
        idle(3);
        return home;
    }

    static View tab(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        // Fails the test when the fragment manager holds no fragment of that type.
        throw new AssertionError(type + " is not hosted");
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog, whose listener runs from the main looper. */
    static void press(int button) {
        dialog().getButton(button).performClick();
        // Without this idle, a listener posted to the looper would not have run by the time press
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int image(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static boolean toast(String text) {
        // Toasts are expected as custom toasts whose text sits in the view with the platform
        // message id.
        return ShadowToast.showedCustomToast(text, android.R.id.message);
    }
}
