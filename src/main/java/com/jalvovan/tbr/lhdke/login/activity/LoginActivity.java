package com.jalvovan.tbr.lhdke.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.jalvovan.tbr.R;
import com.jalvovan.tbr.base.BaseActivity;
import com.jalvovan.tbr.lhdke.home.activity.HomeActivity;
import com.jalvovan.tbr.lhdke.utils.ACache;

/**
 * The launcher: logs in with an account, then goes on to the role choice or the home screen.
 * A stored account goes on at once unless the user logged out ("exit" is "1").
 */
public class LoginActivity extends BaseActivity {

    private EditText et_account;
    private ACache aCache;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initID() {
        et_account = findViewById(R.id.et_account);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    protected void initData() {
        aCache = ACache.get(this);
        String account = aCache.getAsString("account");
        if (account != null && !"1".equals(aCache.getAsString("exit"))) {
            goOn(account);
        }
    }

    private void login() {
        String account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort("请输入账号");
            return;
        }
        aCache.put("account", account);
        aCache.put("exit", "0");
        goOn(account);
    }

    /** The role choice when the account has no role yet, else the home screen. */
    private void goOn(String account) {
        if (aCache.getAsString(account + "juese") == null) {
            SelectRpgActivity.obtain(this, false);
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }
}
