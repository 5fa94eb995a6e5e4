package brivador.namelockscreen.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import brivador.namelockscreen.mynamelockscreen.R;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class ThumbnailAdapter extends BaseAdapter {
	public static int selectedIndex = 0;
	Context context;
	ArrayList<String> items;
	LayoutInflater inflater;

	public ThumbnailAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
		initImageLoader(context);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public static void initImageLoader(Context context) {
		// display options are built but not kept
		new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(android.R.drawable.stat_sys_download)
				.showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
				.showImageOnFail(android.R.drawable.stat_notify_error)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

		// Loader threads run at NORM_PRIORITY - 2, which is 3. LIFO serves the newest requests
		// first, which favors rows just scrolled into view. Disk cache files are named by the MD5
		// of the URI, and denying multiple sizes keeps one cached bitmap per image in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.defaultDisplayImageOptions(null).build();

		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);

	}


	public String getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return getItemAt(index);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbnailHolder holder;

		// A row is inflated and gets a new holder as its tag only when no recycled view is passed;
		// recycled rows reuse their tagged holder.
		if (convertView == null) {
			holder = new ThumbnailHolder(this);
			convertView = inflater.inflate(R.layout.cutsomlistview, null);
			holder.image = (ImageView) convertView.findViewById(R.id.imgframe);
			convertView.setTag(holder);
		} else {
			holder = (ThumbnailHolder) convertView.getTag();
		}

		String item = getItemAt(position);

		ImageLoader.getInstance().displayImage("assets://bgthumb/" + item, holder.image);
		return convertView;

	}

}
