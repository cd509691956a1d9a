/*
 * Binds a list of ContentListModel entries to grid cells, each showing the entry's name and its
 * picture loaded through Universal Image Loader with the app-wide options. Cells are recycled
 * through a holder kept as the view's tag. Every bind resets both the title and the image, so a
 * recycled cell shows its new entry. setItemList replaces the list reference and redraws the grid.
 */
package com.wz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wz.R;
import com.wz.app.AppApplication;
import com.wz.model.ContentListModel;

import java.util.ArrayList;

public class MainGridViewAdapter extends BaseAdapter {
    private ArrayList<ContentListModel> mItemsList;
    private LayoutInflater mInflater;
    private Context mContext;

    public MainGridViewAdapter(Context ctx, ArrayList<ContentListModel> dataList) {
        mContext = ctx;
        mItemsList = dataList;
        mInflater = LayoutInflater.from(ctx);
    }
    
    /**
     * getCount reads the list's size without a null check, so the list passed here and to the
     * constructor must not be null.
     */
    public void setItemList(ArrayList<ContentListModel> inData){
    	mItemsList = inData;
    	this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return mItemsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemsList.get(position);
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

            // Passing parent with false gives the cell its layout params from the grid without
            // attaching it. The grid adds the cell itself.
            convertView = mInflater.inflate(R.layout.offline_alliance_gridview_item, parent, false);
            holder.tv_title_name = (TextView) convertView.findViewById(R.id.tv_title_name);
            holder.iv_gridview=(ImageView) convertView.findViewById(R.id.iv_gridview);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The model is looked up again by position for both the name and the picture, so both come
        // from the same entry.
        holder.tv_title_name.setText(mItemsList.get(position).getName());
        ImageLoader.getInstance().displayImage(mItemsList.get(position).getPic(), holder.iv_gridview, AppApplication.options);
        return convertView;
    }   

    public class ItemHolder {
        public TextView tv_title_name;
        public ImageView iv_gridview;
    }
}
