package com.jalvovan.tbr.lhdke.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Base of the home screen's tabs: inflates getLayoutId() into view. Subclasses bind their views
 * in initViewEvent, which they call themselves once the activity is created.
 */
public abstract class BaseFrag extends Fragment {

    protected View view;
    /** The hosting activity. */
    protected Activity context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initViewEvent();

    protected void showToast(String text) {
        ToastUtils.showShort(text);
    }
}
