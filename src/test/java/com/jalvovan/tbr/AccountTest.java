/*
 * Drives the login, first role choice, profile role change and logout flows under Robolectric. The
 * ACache files carry state from one screen to the next. Robolectric records started activities
 * instead of launching them, so each test builds the next activity by hand from the intent that
 * was recorded.
 */
package com.jalvovan.tbr;

import static com.jalvovan.tbr.Screens.app;
import static com.jalvovan.tbr.Screens.dialog;
import static com.jalvovan.tbr.Screens.image;
import static com.jalvovan.tbr.Screens.tab;
import static com.jalvovan.tbr.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvovan.tbr.lhdke.home.activity.HomeActivity;
import com.jalvovan.tbr.lhdke.home.fragment.MyFragment;
import com.jalvovan.tbr.lhdke.login.activity.LoginActivity;
import com.jalvovan.tbr.lhdke.login.activity.SelectRpgActivity;
import com.jalvovan.tbr.lhdke.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Login, role choice, home screen and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Builds the login screen (a null intent means a plain start), types the account and taps
     * login, then returns the activity after login() has run.
     */
    private static LoginActivity login(Intent intent, String account) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    private static String next() {
        // Takes the next recorded start off the queue and returns its target class name.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void emptyAccountStays() {
        // A blank account is trimmed to empty, so the form stays open and nothing is stored.
        LoginActivity activity = login(null, " ");
        assertTrue(Screens.toast("请输入账号"));
        assertFalse(activity.isFinishing());
        assertNull(ACache.get(app()).getAsString("account"));
    }

    @Test
    public void firstLoginChoosesRoleThenHomeAndLaterStartsGoStraightHome() {
        assertTrue(login(null, "abc").isFinishing());
        Intent choice = shadowOf(app()).getNextStartedActivity();
        assertEquals(SelectRpgActivity.class.getName(), choice.getComponent().getClassName());
        // Built from the recorded intent, so the chooser gets isChange false, as after a first
        // login.
        SelectRpgActivity select = Robolectric.buildActivity(SelectRpgActivity.class, choice).setup().get();
        ViewGroup roles = select.findViewById(R.id.gl_rpg);
        assertEquals(12, roles.getChildCount());
        assertEquals("警察", text(roles.getChildAt(1), R.id.tv_rpg));
        // Tile 1's title goes under "abcjuese", and the home screen is started.
        roles.getChildAt(1).performClick();
        assertEquals("警察", ACache.get(app()).getAsString("abcjuese"));
        assertEquals(HomeActivity.class.getName(), next());

        // On a second launch the stored account and role are found and exit is not "1", so
        // LoginActivity forwards to home and finishes without any tap.
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
        assertEquals(HomeActivity.class.getName(), next());
    }

    @Test
    public void roleChangeFromProfileReloadsNameSignsAndAvatar() {
        HomeActivity home = Screens.home("医生");
        View my = tab(home, MyFragment.class);
        my.findViewById(R.id.item_change).performClick();
        // The change row starts the chooser for result through the home activity, which is why the
        // request is read from home's shadow.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        SelectRpgActivity select = Robolectric.buildActivity(SelectRpgActivity.class, request.intent).setup().get();
        ((ViewGroup) select.findViewById(R.id.gl_rpg)).getChildAt(2).performClick();
        // With isChange true the chooser only sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());

        // Delivering the result to home runs its onActivityResult, which forwards the result to
        // the profile tab; the asserts then expect tile 2's role in the profile.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("厨师", text(my, com.chunyu.xiongou.R.id.abf));
        assertEquals("稳重", text(my, R.id.tv_sign1));
        assertEquals("温和", text(my, R.id.tv_sign2));
        assertEquals(R.mipmap.rpg_chushi, image(my, R.id.iv_avatar));
    }

    @Test
    public void logoutKeepsTheLoginFormUntilTheNextLogin() {
        HomeActivity home = Screens.home("医生");
        View my = tab(home, MyFragment.class);
        my.findViewById(R.id.item_logout).performClick();
        assertEquals("确定要退出吗", Screens.message(dialog()));
        Screens.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        my.findViewById(R.id.item_logout).performClick();
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        // Exit "1" is what stops LoginActivity from forwarding on its own at the next start.
        assertEquals("1", ACache.get(app()).getAsString("exit"));
        assertTrue(home.isFinishing());

        Intent start = shadowOf(app()).getNextStartedActivity();
        // Logging in again resets exit to "0". Because the role is still stored, the chooser is
        // skipped.
        LoginActivity form = login(start, "abc");
        assertEquals(LoginActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("0", ACache.get(app()).getAsString("exit"));
        assertTrue(form.isFinishing());
        assertEquals(HomeActivity.class.getName(), next());
    }
}
