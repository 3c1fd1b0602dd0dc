/*
 * Checks the feed tab's paging and its report dialog. The field initialisers build a new home
 * screen for each test. Paging is driven through the refresh layout's auto load and auto refresh
 * calls. idle(3) then advances the main looper so the loads' posted work runs before the row
 * counts are read.
 */
package com.jalvovan.tbr;

import static com.jalvovan.tbr.Screens.idle;
import static com.jalvovan.tbr.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.tbr.lhdke.home.fragment.FindFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed tab's pages and reports. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private final View find = Screens.tab(Screens.home("医生"), FindFragment.class);
    private final SmartRefreshLayout layout = find.findViewById(R.id.smart_refresh_layout);
    private final RecyclerView list = find.findViewById(R.id.swipe_target);

    private View row(int position) {
        // Robolectric performs no layout on its own, so the list is measured and laid out on a
        // tall frame; this creates the view holders before a row is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pagesLoadToTheEndAndRefreshStartsOver() {
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(0);
        assertEquals("乘务长", text(first, R.id.tv_name));
        assertEquals("2023-06-26 15:46", text(first, R.id.tv_time));
        // The first post has two photos, so slot 2 shows the second picture and slot 3 is hidden.
        assertEquals(R.mipmap.icon_cwz_t2, Screens.image(first, R.id.iv_photo2));
        assertEquals(View.GONE, first.findViewById(R.id.iv_photo3).getVisibility());
        assertEquals("学生", text(row(1), R.id.tv_name));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_photo3).getVisibility());
        // Two more loads of three posts each take the count from 3 to 6 and then to 9.
        for (int size = 6; size <= 9; size += 3) {
            assertTrue(layout.autoLoadMore());
            idle(3);
            assertEquals(size, list.getAdapter().getItemCount());
        }
        // A further load finds no more posts. It shows the end toast, keeps 9 rows, and stops any
        // more auto loading.
        assertTrue(layout.autoLoadMore());
        idle(3);
        assertTrue(Screens.toast("没有更多了"));
        assertEquals(9, list.getAdapter().getItemCount());
        assertFalse(layout.autoLoadMore());

        // Refresh goes back to a first page of 3 rows and allows loading more again.
        assertTrue(layout.autoRefresh());
        idle(3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("乘务长", text(row(0), R.id.tv_name));
        assertTrue(layout.autoLoadMore());
    }

    @Test
    public void reportAPost() {
        row(0).findViewById(R.id.iv_block).performClick();
        assertEquals("确认举报该条动态吗", Screens.message(Screens.dialog()));
        Screens.press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(Screens.dialog().isShowing());
        // Cancelling must not report the post.
        assertFalse(Screens.toast("举报成功"));
        row(0).findViewById(R.id.iv_block).performClick();
        Screens.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(Screens.toast("举报成功"));
    }
}
