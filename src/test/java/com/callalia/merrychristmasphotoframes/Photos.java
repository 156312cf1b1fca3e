package com.callalia.merrychristmasphotoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.callalia.merrychristmasphotoframes.bean.MapSingleton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/** What the tests share: photo files of one solid colour each, and the taps of a user. */
final class Photos {

	static final int RED = Color.RED, BLUE = Color.BLUE;

	static File write(File folder, String name, int color) throws IOException {
		folder.mkdirs();
		File file = new File(folder, name);
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static int colorOf(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	static void tap(AdapterView<?> view, int position) {
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
	}

	/** A phone as at the start: nothing picked, and the media store over the photos under root. */
	static void freshPhone(File root) {
		MapSingleton.getInstance().setHashMap(new HashMap<>());
		MapSingleton.getInstance().setPoslist(new ArrayList<>());
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media").index(root);
	}

	/** Opens the grid of folderName with the intent the folder list starts, and waits for its photos. */
	static Ak_SelectGridFrame openGrid(String folderName) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ak_SelectGridFrame.class);
		Ak_SelectGridFrame grid = Robolectric.buildActivity(Ak_SelectGridFrame.class, intent.putExtra("folderName", folderName)).setup().get();
		Phone.idleUntil(() -> grid.galleryList != null);
		return grid;
	}
}
