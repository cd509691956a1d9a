package com.wz.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.R;

import java.util.ArrayList;

/**
 * Menu of UserManagerActivity: rows 0-3 are the entries its click handler serves. The fragment
 * list is not shown.
 */
public class MyAccountListAdapter extends BaseAdapter {
    private static final String[] NAMES = {"我的账号", "联盟账号管理", "现场导览", "关于我们"};
    private static final int[] ICONS = {R.drawable.myuser, R.drawable.alliceuser, R.drawable.browse, R.drawable.aboutllice};
    private Context mContext;

    public MyAccountListAdapter(Context context, ArrayList<Fragment> fragments) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_my, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_menu_item)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.tv_menu_item)).setText(NAMES[position]);
        return convertView;
    }
}
