/*
 * Decodes the first path in the shared pick order into the framed image view and opens the hint
 * dialog on creation; back opens the rating dialog in place of closing.
 */
package com.callalia.merrychristmasphotoframes.loveframe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.callalia.merrychristmasphotoframes.CustomDialog;
import com.callalia.merrychristmasphotoframes.R;
import com.callalia.merrychristmasphotoframes.adapter.GalleryAdapter;
import com.callalia.merrychristmasphotoframes.bean.MapSingleton;

/** Shows the first picked photo inside the Christmas frame; back offers to rate the app. */
public class Ak_LoveFramePage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ak_love_frame);
		ImageView photo = (ImageView) findViewById(R.id.imgFramedPhoto);
		// Needs at least one pick, since an empty list makes get(0) throw. On a 1080-pixel-wide
		// screen, a 3000-pixel shorter side is sampled by 3000 / 1080 = 2.
		photo.setImageBitmap(GalleryAdapter.decodeSampled(MapSingleton.getInstance().getPoslist().get(0),
				getResources().getDisplayMetrics().widthPixels));
		new CustomDialog(this).hintBox();
	}

	@Override
	public void onBackPressed() {
		// Without super, back alone does not finish; the rating dialog's buttons decide.
		new CustomDialog(this).rateNow();
	}
}
