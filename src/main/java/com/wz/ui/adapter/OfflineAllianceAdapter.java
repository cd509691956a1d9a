/*
 * Lists plain strings as rows, each with a name label and an icon view inflated from
 * offline_alliance_left_itemlist. Rows are recycled through a holder kept as the view's tag, and
 * each bind sets only the name. setItemList replaces the list and redraws. A null list counts as
 * empty.
 */
package com.wz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wz.R;

import java.util.ArrayList;

public class OfflineAllianceAdapter extends BaseAdapter {
    /**
     * The field is public, so callers can change the list directly. Such changes show only after
     * notifyDataSetChanged.
     */
    public ArrayList<String> mItemsNameList=null;
    private Activity mParentActivity;

    public OfflineAllianceAdapter(Activity parentActivity,ArrayList<String> inData,ListView listview) {
        mParentActivity = parentActivity;
        mItemsNameList=inData;
    }
    
    public void setItemList(ArrayList<String> inData){
    	mItemsNameList = inData;
    	this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not asked for positions in
        // that case.
        return mItemsNameList!=null ? mItemsNameList.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        return mItemsNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;

        if (convertView == null) {
            holder = new ItemHolder();

            LayoutInflater system_inflater = (LayoutInflater) mParentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = system_inflater.inflate(R.layout.offline_alliance_left_itemlist, parent, false);

            holder.tv_item_name = (TextView) convertView.findViewById(R.id.tv_item_name);
            // The icon view is looked up but never set here, so it shows whatever the layout
            // defines.
            holder.iv_item_icon = (ImageView) convertView.findViewById(R.id.iv_item_icon);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The name is the string itself at this position.
        holder.tv_item_name.setText(mItemsNameList.get(position));
        return convertView;
    }   

    public class ItemHolder {
        public TextView tv_item_name;
        public ImageView iv_item_icon;
    }


}
