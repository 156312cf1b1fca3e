/*
 * Checks the frame page as a user reaches it. The setup writes one red photo, clears the shared
 * selection, picks the photo in the grid, confirms, and builds Ak_LoveFramePage from the intent
 * the grid started. The tests then read the drawn pixels, the hint dialog and both outcomes of the
 * rating dialog. They always act on the latest AlertDialog and run the main looper after each
 * button so the click's work is done.
 */
package com.callalia.merrychristmasphotoframes;

import static com.callalia.merrychristmasphotoframes.Photos.RED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.callalia.merrychristmasphotoframes.loveframe.Ak_LoveFramePage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramePageTest {

	@Rule
	public TemporaryFolder photos = new TemporaryFolder();

	private Ak_LoveFramePage page;

	/** Picks a red photo in the grid and confirms it, as a user does. */
	@Before
	public void openThePickedPhoto() throws Exception {
		Photos.write(new File(photos.getRoot(), "Xmas"), "a.png", RED);
		// The selection lives in MapSingleton beyond any one activity, so it is cleared before the
		// grid opens or an earlier test's pick would leak in.
		Photos.freshPhone(photos.getRoot());
		Ak_SelectGridFrame grid = Photos.openGrid("Xmas");
		Photos.tap((GridView) grid.findViewById(R.id.gridGallery), 0);
		grid.findViewById(R.id.btnGalleryOk).performClick();
		Intent started = shadowOf(grid).getNextStartedActivity();
		// setup runs create, start and resume, so the hint dialog from onCreate is already
		// showing.
		page = Robolectric.buildActivity(Ak_LoveFramePage.class, started).setup().get();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		// Running the looper lets whatever the click posted to the main thread, such as dismissing
		// or finishing, happen before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsThePhotoInsideTheFrameAndTheHint() {
		View photo = page.findViewById(R.id.imgFramedPhoto), frame = (View) photo.getParent();
		Bitmap screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
		frame.draw(new Canvas(screen));
		// The centre pixel is red, so the photo covers the middle of the frame.
		assertEquals(RED, screen.getPixel(frame.getWidth() / 2, frame.getHeight() / 2));
		// The point halfway between the frame's left edge and the photo's left edge must be the
		// frame's own colour; with the photo at x = 200 it samples x = 100.
		assertEquals(Color.rgb(0xD4, 0xA0, 0x17), screen.getPixel(photo.getLeft() / 2, frame.getHeight() / 2));

		assertTrue(dialog().isShowing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.hint), shadowOf(dialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void backOffersTheRatingAndNoThanksCloses() {
		page.onBackPressed();
		// Back alone leaves the page open while the rating dialog is up.
		assertFalse(page.isFinishing());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(page.isFinishing());
	}

	@Test
	public void rateNowOpensTheMarketOrSaysPlayIsMissing() {
		page.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		Intent market = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The market link is built from the app's own package name.
		assertEquals("market://details?id=com.callalia.merrychristmasphotoframes", market.getDataString());

		// With activity checking on, starting an intent that no activity resolves fails, so the
		// second positive press takes the path that shows the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		page.onBackPressed();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Need to install Google Play..", ShadowToast.getTextOfLatestToast());
	}
}
