/*
 * Binds each FindBean to an item_find row. It fills in the texts and the avatar, and shows one
 * photo view for each photo entry. Taps on the block icon are reported as child clicks to whatever
 * listener is set on the adapter.
 */
package com.jalvovan.tbr.lhdke.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvovan.tbr.R;
import com.jalvovan.tbr.lhdke.home.bean.FindBean;

import java.util.List;

/**
 * Feed rows: avatar, name, time, text and up to three photos; iv_block is a child click.
 */
public class FindAdapter extends BaseQuickAdapter<FindBean, BaseViewHolder> {

    private static final int[] PHOTO_IDS = {R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3};

    public FindAdapter(Context context, List<FindBean> data) {
        super(R.layout.item_find, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindBean item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_content, item.getContent())
                .setImageResource(R.id.iv_avatar, item.getAvatar())
                .addOnClickListener(R.id.iv_block);
        List<Integer> photos = item.getPhotos();
        // Every slot is set on each bind because rows are recycled: a row that showed three photos
        // must hide slot 3 when it is rebound to a two-photo post. More than three entries shows
        // only the first three, and an empty list hides all of them.
        for (int i = 0; i < PHOTO_IDS.length; i++) {
            ImageView photo = helper.getView(PHOTO_IDS[i]);
            photo.setVisibility(i < photos.size() ? View.VISIBLE : View.GONE);
            if (i < photos.size()) {
                photo.setImageResource(photos.get(i));
            }
        }
    }
}
