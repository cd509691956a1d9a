/*
 * Always reports a single row and inflates lixian_item for it. getView looks up four label and
 * arrow views into a ViewHolder that is stored as the view's tag. It sets no text and no
 * listeners, so the row shows the layout exactly as inflated.
 */
package com.wz.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wz.R;

public class LiXianAdapter extends BaseAdapter{

	private Context context;

	public  LiXianAdapter(Context context) {
		this.context=context;

	}

	public int getCount() {

		// The count is fixed at one whatever the context, so getView is only asked for position 0.
		return 1;
	}

	public Object getItem(int position) {
		// No data object backs the row, so callers get null for any position.
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lixian_item, null);
			holder.Li_ping=(TextView)convertView.findViewById(R.id.li_ping);
			holder.Li_ping_go=(ImageView)convertView.findViewById(R.id.li_ping_img);
			holder.Li_update=(TextView)convertView.findViewById(R.id.li_update);
			holder.Li_update_go=(ImageView)convertView.findViewById(R.id.li_update_img);
			holder.Li_gong=(TextView)convertView.findViewById(R.id.li_gong);
			holder.Li_gong_go=(ImageView)convertView.findViewById(R.id.li_gong_img);
			holder.Li_feedback=(TextView)convertView.findViewById(R.id.li_feedback);
			holder.Li_feedback_go=(ImageView)convertView.findViewById(R.id.li_feedback_img);
			convertView.setTag(holder);
		} else {
			// A recycled row reuses its holder. No field is rebound, because nothing here changes
			// between binds.
			holder = (ViewHolder) convertView.getTag();
		}

		return convertView;
	}

	class ViewHolder {
		ImageView Li_img;
		TextView Li_text;
		TextView Li_verson;
		TextView Li_feedback;
		ImageView Li_feedback_go;
		TextView Li_ping;
		ImageView Li_ping_go;
		TextView Li_update;
		ImageView Li_update_go;
		TextView Li_gong;
		ImageView Li_gong_go;
	}

}
