/*
 * Returns a bare TextView, built on the inherited mParentActivity, that shows a fixed label; an
 * explicit no-argument constructor is declared, and there is no layout or state.
 */
package com.wz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wz.base.JBaseFragment;

public class OfflineLookFragment extends JBaseFragment{
    public OfflineLookFragment(){}
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView=new TextView(mParentActivity);
        textView.setText("离线浏览的界面");
        return textView;
    }
}
