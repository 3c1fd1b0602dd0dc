/*
 * Checks the profile tab: the role shown for a known and an unknown role, the cache row's size and
 * clearing, the contact rows, the cancellation notice, and the two agreement pages. Each test
 * builds the home screen with Screens.home, which stores the account and role in ACache before
 * launch. The tab's views are then read through Screens.tab.
 */
package com.jalvovan.tbr;

import static com.jalvovan.tbr.Screens.app;
import static com.jalvovan.tbr.Screens.dialog;
import static com.jalvovan.tbr.Screens.image;
import static com.jalvovan.tbr.Screens.message;
import static com.jalvovan.tbr.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.jalvovan.tbr.activity.AgreementActivity;
import com.jalvovan.tbr.lhdke.home.activity.HomeActivity;
import com.jalvovan.tbr.lhdke.home.fragment.MyFragment;
import com.jalvovan.tbr.lhdke.utils.DataCleanManager;
import com.jalvovan.tbr.lhdke.views.ItemView;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** The profile tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static String right(View my, int row) {
        return ((ItemView) my.findViewById(row)).getRightValue();
    }

    @Test
    public void profileShowsTheStoredRoleAndServiceRows() {
        View my = Screens.tab(Screens.home("厨师"), MyFragment.class);
        assertEquals("厨师", text(my, com.chunyu.xiongou.R.id.abf));
        assertEquals("稳重", text(my, R.id.tv_sign1));
        assertEquals("温和", text(my, R.id.tv_sign2));
        assertEquals(R.mipmap.rpg_chushi, image(my, R.id.iv_avatar));
        assertEquals("1.0", right(my, R.id.item_version));
        // Compared with a fresh measurement, so the test does not depend on what the cache folder
        // happens to hold.
        assertEquals(DataCleanManager.getTotalCacheSize(app()), right(my, R.id.item_cache));
        assertEquals("123456789", right(my, R.id.item_qq));
        assertEquals("service@mail.example", right(my, R.id.item_mail));
    }

    @Test
    public void unknownRoleShowsTheFirstRolesSignsAndAvatar() {
        // With no stored role the name is empty, yet the signs and avatar expected are those of
        // the first role.
        View my = Screens.tab(Screens.home(null), MyFragment.class);
        assertEquals("", text(my, com.chunyu.xiongou.R.id.abf));
        assertEquals("高冷", text(my, R.id.tv_sign1));
        assertEquals("倔强", text(my, R.id.tv_sign2));
        assertEquals(R.mipmap.rpg_yisheng, image(my, R.id.iv_avatar));
    }

    @Test
    public void clearCacheThenTheSizeIsReadAgainWhenTheTabIsShown() throws Exception {
        HomeActivity home = Screens.home("厨师");
        View my = Screens.tab(home, MyFragment.class);
        my.findViewById(R.id.item_cache).performClick();
        assertEquals("确定清理缓存吗", message(dialog()));
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        // Right after clearing, the row shows a fixed zero text instead of a new measurement.
        assertEquals("0kb", right(my, R.id.item_cache));
        assertTrue(Screens.toast("清理成功"));

        try (FileOutputStream out = new FileOutputStream(new File(app().getCacheDir(), "page"))) {
            // A 3 MB file pushes the next measurement into MB, since 3145728 bytes is 3072 KB,
            // which is over 1024 and so becomes about 3.00MB.
            out.write(new byte[3 * 1024 * 1024]);
        }
        // Tapping the tab button while the tab is already shown is expected to read the size
        // again.
        home.findViewById(R.id.tab_my).performClick();
        assertTrue(right(my, R.id.item_cache).endsWith("MB"));
        assertEquals(DataCleanManager.getTotalCacheSize(app()), right(my, R.id.item_cache));
    }

    @Test
    public void contactRowsShowServiceHoursAndCopyOnLongPress() {
        View my = Screens.tab(Screens.home("厨师"), MyFragment.class);
        my.findViewById(R.id.item_mail).performClick();
        assertTrue(message(dialog()).startsWith("客服在线时间为9:30-19:00"));
        Screens.press(DialogInterface.BUTTON_NEGATIVE);

        // A long press copies the value and shows a toast, without opening the dialog that a tap
        // opens.
        my.findViewById(R.id.item_qq).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getText().toString());
        assertTrue(Screens.toast("复制成功"));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void cancelAccountShowsTheNotice() {
        View my = Screens.tab(Screens.home("厨师"), MyFragment.class);
        my.findViewById(R.id.item_cancelaccount).performClick();
        assertTrue(message(dialog()).startsWith("申请注销后"));
        assertEquals("关闭", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void agreementAndPrivacyOpenTheirPages() {
        View my = Screens.tab(Screens.home("厨师"), MyFragment.class);
        int[] rows = {R.id.item_agreement, R.id.item_pri};
        String[] urls = {LhdContact.user, LhdContact.privacy};
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(app()).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
            // Type is 1 for the agreement row and 2 for privacy, matching how AgreementActivity
            // picks its url.
            assertEquals(i + 1, intent.getIntExtra("type", 0));
            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            WebView web = page.findViewById(com.chunyu.xiongou.R.id.af_);
            // The page's web view wraps a platform WebView, whose shadow records the last url
            // loaded.
            assertEquals(urls[i], shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
        }
    }
}
