/*
 * Feeds a list with one swipeable row per saved login, each showing the account's email and a
 * delete control. getView wraps each newly inflated row in a SwipeItemView, keeps the holder as
 * that wrapper's tag, and remembers the last row slid open so that opening another one collapses
 * it. Delete removes the email through Dao, drops the entry from the list given to the constructor
 * and redraws. The adapter keeps a reference to that list, not a copy, so the caller's list loses
 * the entry too.
 */
package com.wz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.R;
import com.wz.db.Dao;
import com.wz.model.LoginInfo;
import com.wz.view.CustomSwipeListView;
import com.wz.view.SwipeItemView;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {

    private ArrayList<LoginInfo.LoginData> itemDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Only one row is tracked as open: the last SwipeItemView that reported status 2. When a
     * different row slides, this one is shrunk.
     */
    private SwipeItemView mLastSlideViewWithStatusOn;
    private Activity mActivity;
    private boolean editMode;
    private String user_pic;

    public AccountAdapter(Activity context,Context ctx, ArrayList<LoginInfo.LoginData> mLoginDatas,String user_pic) {
        this.itemDatas = mLoginDatas;
        this.mActivity = context;
        this.user_pic=user_pic;
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
    }

    public void setEditMode(boolean edit) {
        this.editMode = edit;
    }

    @Override
    public int getCount() {
        return itemDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return itemDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	  // A new Dao is built on every bind and captured by that row's delete listener.
    	  final Dao dao = new Dao(mContext);
        final LoginInfo.LoginData loginData = itemDatas.get(position);
        ItemHolder holder = null;
        View itemContentView = convertView;
            // A recycled view is the SwipeItemView wrapper, because the tag is set on the wrapper
            // and not on the inflated content.
            if (itemContentView == null) {
                itemContentView = mInflater.inflate(R.layout.adapter_account,
                        null);
                SwipeItemView slideView = new SwipeItemView(mContext);
                slideView.setContentView(itemContentView);
                // The holder looks up its views through the wrapper, so findViewById reaches into
                // the content set on it.
                holder = new ItemHolder(slideView);
                // collapse the previously opened item when another one slides open
                slideView.setOnSlideListener(new SwipeItemView.OnSlideListener() {
                    @Override
                    public void onSlide(View view, int status) {
                        if (mLastSlideViewWithStatusOn != null
                                && mLastSlideViewWithStatusOn != view) {
                            mLastSlideViewWithStatusOn.shrink();

                        }
                        // status 2: the item is slid open
                        if (status == 2) {
                            mLastSlideViewWithStatusOn = (SwipeItemView) view;

                        }
                    }
                });

                slideView.setTag(holder);
                itemContentView = slideView;
            } else {
                holder = (ItemHolder) itemContentView.getTag();
            }
        // Every bind collapses whatever row the list currently marks as focused, through the
        // static field on CustomSwipeListView.
        if (CustomSwipeListView.mFocusedItemView != null) {
            CustomSwipeListView.mFocusedItemView.shrink();
        }
        holder.account_content.setText(loginData.getEmail());
        // The listener is replaced on every bind, so a recycled row always deletes the account it
        // currently shows. Deleting is keyed by email, and the row leaves the adapter's list too.
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	
            	dao.delete(loginData.getEmail());
            	// The entry is removed by equality with the bound object, so only the first
            	// matching entry goes.
            	itemDatas.remove(loginData);
            	notifyDataSetChanged();
            }
        });
        return itemContentView;
    }

    private static class ItemHolder {
        public TextView account_content;
        public ImageView now_login;
        public ViewGroup deleteHolder;

        ItemHolder(View content) {
            account_content = (TextView) content
                    .findViewById(R.id.account_content);
            now_login = (ImageView) content.findViewById(R.id.now_login);
            deleteHolder = (ViewGroup) content.findViewById(R.id.holder);
        }
    }
}
