package com.wz.app;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wz.R;
import com.wz.download.DownloadState;

import org.xutils.db.converter.ColumnConverter;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.db.sqlite.ColumnDbType;
import org.xutils.x;

public class AppApplication extends Application {

	/** Picture options: default_image while loading, for an empty url and on failure; cached. */
	public static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_image)
			.showImageForEmptyUri(R.drawable.default_image)
			.showImageOnFail(R.drawable.default_image)
			.cacheInMemory(true).cacheOnDisk(true).build();

	@Override
	public void onCreate() {
		super.onCreate();
		x.Ext.init(this);
		// DownInfo's state column holds DownloadState.value().
		ColumnConverterFactory.registerColumnConverter(DownloadState.class, new ColumnConverter<DownloadState>() {
			@Override
			public DownloadState getFieldValue(Cursor cursor, int index) {
				return DownloadState.valueOf(cursor.getInt(index));
			}

			@Override
			public Object fieldValue2DbValue(DownloadState fieldValue) {
				return fieldValue.value();
			}

			@Override
			public ColumnDbType getColumnDbType() {
				return ColumnDbType.INTEGER;
			}
		});
	}

	public static void initImageLoader(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
	}
}
