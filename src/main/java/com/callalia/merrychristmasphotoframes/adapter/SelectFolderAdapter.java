/*
 * Fills a list with one row per image folder from the list of entries given at construction. Each
 * row gets the folder's name and a thumbnail decoded from the entry's image path with
 * GalleryAdapter.decodeSampled at GalleryAdapter.THUMBNAIL_SIZE. Rows are reused through
 * convertView, so only the contents change per position.
 */
package com.callalia.merrychristmasphotoframes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalia.merrychristmasphotoframes.R;
import com.callalia.merrychristmasphotoframes.bean.Entry;

import java.util.ArrayList;

/** The image folders, a row each with the folder's thumbnail and name. */
public class SelectFolderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<Entry> data;

	/** A null inflater means the context's own. */
	public SelectFolderAdapter(Context c, ArrayList<Entry> list, LayoutInflater inflater) {
		this.inflater = inflater != null ? inflater : LayoutInflater.from(c);
		// The caller's list is kept as it is, not copied; a null list makes getCount throw.
		data = list;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Entry getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false takes layout params from the list without attaching
			// the row, which the list does itself.
			convertView = inflater.inflate(R.layout.ak_folder_row, parent, false);
		}
		ImageView thumb = (ImageView) convertView.findViewById(R.id.imgFolderThumb);
		// The file is decoded again on every call, at a whole sample factor of its shorter side
		// over 200: a 4000 by 3000 photo gets 3000 / 200 = 15, and a 40 by 30 one gets 1.
		thumb.setImageBitmap(GalleryAdapter.decodeSampled(getItem(position).getImagePath(), GalleryAdapter.THUMBNAIL_SIZE));
		((TextView) convertView.findViewById(R.id.txtFolderName)).setText(getItem(position).getFolderName());
		return convertView;
	}
}
