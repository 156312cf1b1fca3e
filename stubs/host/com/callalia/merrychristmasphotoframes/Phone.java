// The start: runs the app on Robolectric over a folder of images, as
// mvn -B test -Dtest=Phone -Dphotos=DIR
// It prints the folder names that the list shows and saves a screenshot as target/phone.png.
package com.callalia.merrychristmasphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.callalia.merrychristmasphotoframes.bean.Entry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

	/** Registers the media store over photos, starts the launcher activity and waits for its folder list. */
	static Activity start(File photos) throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media").index(photos);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		idleUntil(() -> list.getAdapter() != null);
		return activity;
	}

	/** Runs the main looper until done holds, while other threads do their part. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == 500) {
				throw new AssertionError("the app did not get there in time");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void run() throws Exception {
		Activity activity = start(new File(System.getProperty("photos")));
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println(((Entry) list.getItemAtPosition(i)).getFolderName());
		}
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/phone.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
