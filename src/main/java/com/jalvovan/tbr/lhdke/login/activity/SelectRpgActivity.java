/*
 * Shows the roles as tappable tiles. A tap stores the chosen title under the current account's
 * key, then the screen finishes. The isChange extra set by obtain decides what happens on exit.
 * When it is false (the login flow), the home screen is started. When it is true (the profile
 * asked for a result), RESULT_OK is set and nothing is started.
 */
package com.jalvovan.tbr.lhdke.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvovan.tbr.R;
import com.jalvovan.tbr.base.BaseActivity;
import com.jalvovan.tbr.lhdke.home.activity.HomeActivity;
import com.jalvovan.tbr.lhdke.home.fragment.MyFragment;
import com.jalvovan.tbr.lhdke.login.bean.RpgBean;
import com.jalvovan.tbr.lhdke.utils.ACache;

import java.util.ArrayList;
import java.util.List;

/**
 * Role choice: a tap stores the role's title under the account plus "juese".
 */
public class SelectRpgActivity extends BaseActivity {

    private ViewGroup gl_rpg;

    /**
     * After login (isChange false) a pick opens the home screen; from the profile (isChange true,
     * context the hosting activity) it is started for result with request code 1.
     */
    public static void obtain(Context context, boolean isChange) {
        Intent intent = new Intent(context, SelectRpgActivity.class);
        intent.putExtra("isChange", isChange);
        // Only the for-result path casts the context, so with isChange true the context must be an
        // Activity or a ClassCastException follows.
        if (isChange) {
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_rpg);
    }

    @Override
    protected void initID() {
        gl_rpg = findViewById(R.id.gl_rpg);
    }

    @Override
    protected void initData() {
        List<RpgBean> roles = new ArrayList<>();
        // Tiles appear in the order multData adds roles to the list; AccountTest expects twelve of
        // them.
        MyFragment.multData(roles);
        for (final RpgBean role : roles) {
            // Inflating with gl_rpg as the parent but attachToRoot false gives the item the grid's
            // layout params without attaching it. addView below does the attaching.
            View item = getLayoutInflater().inflate(R.layout.item_rpg, gl_rpg, false);
            ((ImageView) item.findViewById(R.id.iv_rpg)).setImageResource(role.getIv_res());
            ((TextView) item.findViewById(R.id.tv_rpg)).setText(role.getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(role.getTitle());
                }
            });
            gl_rpg.addView(item);
        }
    }

    private void select(String title) {
        ACache aCache = ACache.get(this);
        // The key is the stored account plus "juese", the same key LoginActivity.goOn checks; for
        // account "abc" it is "abcjuese".
        aCache.put(aCache.getAsString("account") + "juese", title);
        if (getIntent().getBooleanExtra("isChange", false)) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // Finishing on both paths takes the chooser off the back stack, so Back does not return to
        // it.
        finish();
    }
}
