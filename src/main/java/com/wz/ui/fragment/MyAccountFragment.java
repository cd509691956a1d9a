package com.wz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wz.base.JBaseFragment;

/**
 * My-account tab that shows only a text label; mParentActivity is used as the view
 * context.
 */
public class MyAccountFragment extends JBaseFragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView=new TextView(mParentActivity);
        textView.setText("我的账号");
        return textView;
    }
}
