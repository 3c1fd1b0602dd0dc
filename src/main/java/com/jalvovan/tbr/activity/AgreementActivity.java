package com.jalvovan.tbr.activity;

import android.os.Bundle;

import com.jalvovan.tbr.LhdContact;

/**
 * The user agreement (extra "type" 1) or the privacy policy (2), shown as a web page.
 */
public class AgreementActivity extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean isPri = getIntent().getIntExtra("type", 1) == 2;
        getIntent().putExtra("url", isPri ? LhdContact.privacy : LhdContact.user);
        super.onCreate(savedInstanceState);
    }
}
