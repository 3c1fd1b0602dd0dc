/*
 * Shows a paged feed of fixed posts that the user can refresh, page through and report.
 * initViewEvent binds the SmartRefreshLayout and starts an automatic refresh. Each refresh or
 * load-more goes through multData, which waits one second on the RecyclerView and then appends the
 * next fixed page to mlist. It then calls initAdapter, which builds the adapter over mlist once
 * and afterwards only announces changes. The shared page counter decides which batch comes next; a
 * refresh clears the list and resets it to 1.
 */
package com.jalvovan.tbr.lhdke.home.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvovan.tbr.R;
import com.jalvovan.tbr.lhdke.home.adapter.FindAdapter;
import com.jalvovan.tbr.lhdke.home.bean.FindBean;
import com.jalvovan.tbr.lhdke.utils.BaseFrag;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFrag {

    private SmartRefreshLayout smart_refresh_layout;
    private RecyclerView swipe_target;
    /**
     * Created on the first initAdapter call and reused afterwards, so the list binding and
     * item-click listener are set up only once.
     */
    private FindAdapter adapter;
    private List<FindBean> mlist = new ArrayList<>();
    /**
     * Number of the next batch to append: 1 to 3 add posts, 4 means the feed is exhausted.
     */
    private int page = 1;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewEvent();

    }

    private void initAdapter() {
        // The first call comes from the automatic refresh, while mlist is still empty; later calls
        // find the adapter and only refresh it.
        if (adapter == null) {
            adapter = new FindAdapter(context, mlist);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only taps on the block icon inside a row open the report dialog; other child
                    // views fall through.
                    if (view.getId() == R.id.iv_block) {
                        showBlockDialog();
                    }
                }
            });
            swipe_target.setLayoutManager(new LinearLayoutManager(context));
            swipe_target.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void showBlockDialog() {
        // Confirming only shows a success toast and the cancel button just closes the dialog; no
        // post is changed or removed.
        new AlertDialog.Builder(context)
                .setTitle("举报确认")
                .setMessage("确认举报该条动态吗")
                .setPositiveButton("提交举报", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showToast("举报成功");
                    }
                })
                .setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    private void multData() {
        // The batch is appended one second later on the view's message queue, so the list change
        // happens on the UI thread.
        swipe_target.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: the automatic refresh gives page 1 (three posts, page becomes 2), two
                // load-mores give pages 2 and 3, and a third load-more hits the else branch.
                if (page == 1) {
                    mlist.add(new FindBean("乘务长", "2023-06-26 15:46", "喜欢分享，共度日月长。", R.mipmap.rpg_chengwz, createPhoto(R.mipmap.icon_cwz_t1, R.mipmap.icon_cwz_t2)));
                    mlist.add(new FindBean("学生", "2023-06-26 12:54", "不赶什么浪潮，也不搭什么船，我自己有海。", R.mipmap.rpg_xuesheng, createPhoto(R.mipmap.icon_xs_t1, R.mipmap.icon_xs_t2, R.mipmap.icon_xs_t3)));
                    mlist.add(new FindBean("会计", "2023-06-26 09:05", "中午的外卖很好吃，美味又可口，和友友分享", R.mipmap.rpg_kuaiji, createPhoto(R.mipmap.icon_hj_t1)));
                    ++page;
                } else if (page == 2) {
                    mlist.add(new FindBean("医生", "2023-06-26 07:38", "又是忙碌的一天，空下来想想星空~", R.mipmap.rpg_yisheng, createPhoto(R.mipmap.icon_ys_t1, R.mipmap.icon_ys_t2)));
                    mlist.add(new FindBean("宇航员", "2023-06-24 22:26", "大海啊，你全是水。。。", R.mipmap.rpg_yuhy, createPhoto(R.mipmap.pic_dahai)));
                    mlist.add(new FindBean("工人", "2023-06-23 13:40", "夏天的太阳太热了，火辣辣的~", R.mipmap.rpg_gongren, createPhoto(R.mipmap.icon_gr_t1, R.mipmap.icon_gr_t11)));
                    ++page;
                } else if (page == 3) {
                    mlist.add(new FindBean("厨师", "2023-06-16 08:01", "天冷了,做一锅煲仔饭,是治愈的味道。", R.mipmap.rpg_chushi, createPhoto(R.mipmap.pic_bzf1, R.mipmap.pic_bzf2, R.mipmap.pic_bzf3)));
                    mlist.add(new FindBean("会计", "2023-06-12 16:54", "忙完了工作，吸猫时间就要开始了。", R.mipmap.rpg_kuaiji, createPhoto(R.mipmap.pic_neko1, R.mipmap.pic_neko2, R.mipmap.pic_neko3)));
                    mlist.add(new FindBean("学生", "2023-06-08 14:38", "给金刚伏魔的大佛修脚", R.mipmap.rpg_xuesheng, createPhoto(R.mipmap.pic_ydj)));
                    ++page;
                } else {
                    showToast("没有更多了");
                    // Load-more stays off until the next refresh turns it back on.
                    smart_refresh_layout.setEnableLoadMore(false);
                }
                // Runs in every branch, including the exhausted one, so the adapter is redrawn
                // after each request.
                initAdapter();
            }
        }, 1000);

        // Both indicators are told to stop after the same one-second delay as the posted batch, so
        // the spinner and the new rows appear together.
        smart_refresh_layout.finishLoadMore(1000);
        smart_refresh_layout.finishRefresh(1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initViewEvent() {
        swipe_target = view.findViewById(R.id.swipe_target);
        smart_refresh_layout = view.findViewById(R.id.smart_refresh_layout);
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                multData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                smart_refresh_layout.setEnableLoadMore(true);
                // The list is emptied and redrawn before the counter is reset, so the old rows
                // disappear at once and the next batch starts from page 1.
                mlist.clear();
                initAdapter();
                page = 1;
                multData();
            }
        });
        // Fires onRefresh, which loads the first page without a user gesture.
        smart_refresh_layout.autoRefresh();
    }

    /**
     * Boxes the given image resource ids into a list in argument order; called with no ids, it
     * returns an empty list.
     */
    private List<Integer> createPhoto(int... photoInts) {
        List<Integer> photos = new ArrayList<>();
        for (int j : photoInts) {
            photos.add(j);
        }
        return photos;
    }

}
