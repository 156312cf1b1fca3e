package com.callalia.merrychristmasphotoframes.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.callalia.merrychristmasphotoframes.R;
import com.callalia.merrychristmasphotoframes.bean.ImageEntry;

import java.util.ArrayList;

/** The images of one folder, a thumbnail each, for the grid of Ak_SelectGridFrame. */
public class GalleryAdapter extends BaseAdapter {

	static final int THUMBNAIL_SIZE = 200;

	private LayoutInflater inflater;
	private ArrayList<ImageEntry> data = new ArrayList<ImageEntry>();

	/** A null inflater means the context's own. */
	public GalleryAdapter(Context c, LayoutInflater inflater) {
		this.inflater = inflater != null ? inflater : LayoutInflater.from(c);
	}

	/** Shows this very list, so that a grid position indexes it. */
	public void addAll(ArrayList<ImageEntry> files) {
		data = files;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public ImageEntry getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ak_gallery_item, parent, false);
		}
		ImageView imgQueue = (ImageView) convertView.findViewById(R.id.imgQueue);
		imgQueue.setImageBitmap(decodeSampled(getItem(position).getSdcardPath(), THUMBNAIL_SIZE));
		return convertView;
	}

	/** Decodes the image file at path, scaled down by a whole factor to about size pixels on its shorter side. */
	public static Bitmap decodeSampled(String path, int size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / size);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
