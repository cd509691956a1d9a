/*
 * Returns a bare TextView, built on the mParentActivity field inherited from JBaseFragment, that
 * shows a fixed label; no layout, state or input is involved.
 */
package com.wz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wz.base.JBaseFragment;

public class OfflineAccountFragment extends JBaseFragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView=new TextView(mParentActivity);
        textView.setText("联盟账号管理");
        return textView;
    }
}
