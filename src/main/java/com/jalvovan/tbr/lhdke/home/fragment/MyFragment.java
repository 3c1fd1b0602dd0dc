/*
 * Builds the profile and settings screen for the logged-in account. onActivityCreated first binds
 * the views and listeners, then fills mlist with the fixed role table, then calls initData.
 * initData reads the stored account and its chosen role from ACache and looks that role up in
 * mlist, so the table must be filled first. A single click listener routes the settings rows to
 * dialogs, the role picker or the agreement screen. The role display is reloaded after a
 * successful result with request code 1, and the cache size label is refreshed whenever the page
 * becomes visible.
 */
package com.jalvovan.tbr.lhdke.home.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalvovan.tbr.R;
import com.jalvovan.tbr.activity.AgreementActivity;
import com.jalvovan.tbr.lhdke.login.activity.LoginActivity;
import com.jalvovan.tbr.lhdke.login.activity.SelectRpgActivity;
import com.jalvovan.tbr.lhdke.login.bean.RpgBean;
import com.jalvovan.tbr.lhdke.utils.ACache;
import com.jalvovan.tbr.lhdke.utils.BaseFrag;
import com.jalvovan.tbr.lhdke.utils.DataCleanManager;
import com.jalvovan.tbr.lhdke.views.ItemView;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFrag {

    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_sign1;
    private TextView tv_sign2;
    private ImageView iv_star;
    private ItemView item_change;
    private ItemView item_cache;
    private ItemView item_version;
    private ItemView item_logout;
    private ItemView item_mail;
    private ItemView item_qq;
    private ItemView item_cancelAccount;
    /**
     * Role table filled by multData and searched by getInfo. It is never cleared, so another
     * onActivityCreated on the same instance appends a second copy; lookups still return the first
     * match.
     */
    private List<RpgBean> mlist = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewEvent();
        // Must come before initData, because getInfo falls back to mlist.get(0), which throws on
        // an empty list.
        multData(mlist);
        initData();
    }


    private void initData() {
        ACache aCache = ACache.get(context);
        String account = aCache.getAsString("account");
        // The role is stored under the account value with "juese" appended. If no role is stored,
        // juese is null and getInfo falls back to the first table entry.
        String juese = aCache.getAsString(account + "juese");
        tv_name.setText(juese);
        RpgBean rpgBean = getInfo(juese);
        tv_sign1.setText(rpgBean.getSign1());
        tv_sign2.setText(rpgBean.getSign2());
        iv_avatar.setImageResource(rpgBean.getIv_res());
        item_version.getTvRight().setText("1.0");
        try {
            // Runs in a try block because getTotalCacheSize is called under a catch-all here; on
            // failure the label keeps its previous text and the stack trace is printed.
            item_cache.getTvRight().setText(DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search by exact title match. When nothing matches, including a null juese, it returns
     * index 0 ("医生"), so the avatar and tags always come from some entry.
     */
    private RpgBean getInfo(String juese) {
        for (RpgBean rpgBean : mlist) {
            if (rpgBean.getTitle().equals(juese)) {
                return rpgBean;
            }
        }
        return mlist.get(0);
    }

    /**
     * Appends the twelve fixed roles (title, two tag words, avatar resource) to the given list
     * without clearing it; callers wanting a single copy must pass an empty list.
     */
    public static void multData(List<RpgBean> mlist) {
        mlist.add(new RpgBean("医生", "高冷", "倔强", R.mipmap.rpg_yisheng));
        mlist.add(new RpgBean("警察", "理性", "霸气", R.mipmap.rpg_jingcha));
        mlist.add(new RpgBean("厨师", "稳重", "温和", R.mipmap.rpg_chushi));
        mlist.add(new RpgBean("消防员", "活泼", "热情", R.mipmap.rpg_xiaofy));
        mlist.add(new RpgBean("工人", "轻松", "幽默", R.mipmap.rpg_gongren));
        mlist.add(new RpgBean("宇航员", "热情", "勇敢", R.mipmap.rpg_yuhy));
        mlist.add(new RpgBean("空姐", "温柔", "优雅", R.mipmap.rpg_kongjie));
        mlist.add(new RpgBean("护士", "体贴", "可亲", R.mipmap.rpg_hushi));
        mlist.add(new RpgBean("乘务长", "开朗", "善谈", R.mipmap.rpg_chengwz));
        mlist.add(new RpgBean("会计", "高冷", "严肃", R.mipmap.rpg_kuaiji));
        mlist.add(new RpgBean("学生", "天真", "可爱", R.mipmap.rpg_xuesheng));
        mlist.add(new RpgBean("女警", "豪爽", "坦率", R.mipmap.rpg_nvjing));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initViewEvent() {
        item_change = view.findViewById(R.id.item_change);
        item_cache = view.findViewById(R.id.item_cache);
        item_version = view.findViewById(R.id.item_version);
        item_logout = view.findViewById(R.id.item_logout);
        tv_sign1 = view.findViewById(R.id.tv_sign1);
        tv_sign2 = view.findViewById(R.id.tv_sign2);
        iv_star = view.findViewById(R.id.iv_star);
        tv_name = view.findViewById(com.chunyu.xiongou.R.id.abf);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        item_qq = view.findViewById(R.id.item_qq);
        item_mail = view.findViewById(R.id.item_mail);
        item_cancelAccount = view.findViewById(R.id.item_cancelaccount);

        // Fixed contact values shown on the right of the two contact rows; the long-click handlers
        // copy whatever text those rows hold.
        item_qq.getTvRight().setText("123456789");
        item_mail.getTvRight().setText("service@mail.example");

        item_logout.setOnClickListener(clickListener);
        item_cache.setOnClickListener(clickListener);
        item_change.setOnClickListener(clickListener);
        // Returning true consumes the long press, so holding the row copies the value without also
        // opening the service-hours dialog from the click listener.
        item_qq.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copy(item_qq.getRightValue());
                return true;
            }
        });
        item_mail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                copy(item_mail.getRightValue());
                return true;
            }
        });
        item_qq.setOnClickListener(clickListener);
        item_mail.setOnClickListener(clickListener);
        item_cancelAccount.setOnClickListener(clickListener);
        view.findViewById(R.id.item_pri).setOnClickListener(clickListener);
        view.findViewById(R.id.item_agreement).setOnClickListener(clickListener);
    }

    private void copy(String rightValue) {
        // Writes the text into the system clipboard through the android.content ClipboardManager
        // and confirms with a toast.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setText(rightValue);
        showToast("复制成功");
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only ids registered in initViewEvent reach this switch; the contact and mail rows
            // share one case and open the same dialog.
            switch (view.getId()) {
                case R.id.item_change:
                    SelectRpgActivity.obtain(context,true);
                    break;
                case R.id.item_cache:
                    showCacheDialog();
                    break;
                case R.id.item_logout:
                    showLogoutDialog();
                    break;
                case R.id.item_qq:
                case R.id.item_mail:
                    showQQandEmailDialog();
                    break;
                case R.id.item_cancelaccount:
                    showCancelAccountDialog();
                    break;
                case R.id.item_agreement:
                    toPriOrAgree(false);
                    break;
                case R.id.item_pri:
                    toPriOrAgree(true);
                    break;
            }
        }
    };

    /**
     * Both screens are opened in AgreementActivity and told apart only by the "type" extra: 2 for
     * privacy, 1 for the user agreement.
     */
    private void toPriOrAgree(boolean isPri) {
        Intent intent = new Intent(context, AgreementActivity.class);
        if (isPri) {
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", 1);
        }
        context.startActivity(intent);
    }

    private void showCacheDialog() {
        new AlertDialog.Builder(context)
                .setMessage("确定清理缓存吗")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Confirming only sets the label to "0kb" and shows a toast; this
                            // method makes no DataCleanManager call.
                            item_cache.getTvRight().setText("0kb");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showToast("清理成功");
                    }
                })
                .create()
                .show();
    }

    private void showLogoutDialog() {
        new AlertDialog.Builder(context)
                .setMessage("确定要退出吗")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The "exit" flag is saved before LoginActivity starts. Finishing the host
                        // activity afterwards stops back navigation from returning to this screen.
                        ACache.get(context).put("exit","1");
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        context.finish();
                    }
                })
                .create().show();
    }

    private void showQQandEmailDialog(){
        new AlertDialog.Builder(context)
                .setMessage("客服在线时间为9:30-19:00,收到邮件（信息）后会尽快给您回复，谢谢！")
                .setNegativeButton("确认",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    /**
     * The dialog has only a close button; it tells the user to contact support and takes no action
     * on the account.
     */
    private void showCancelAccountDialog(){
        new AlertDialog.Builder(context)
                .setMessage("申请注销后，账号将冻结无法登录，无法找回，请谨慎考虑。仍要注销请联系客服，我们将尽快处理您的注销申请")
                .setNegativeButton("关闭",new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the name, tags and avatar only for request code 1 with RESULT_OK; other results
        // leave the display as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // The system can call this before the views are bound; the null check skips the
            // cache-size update until item_cache exists.
            if (item_cache != null) {
                try {
                    item_cache.getTvRight().setText(DataCleanManager.getTotalCacheSize(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
