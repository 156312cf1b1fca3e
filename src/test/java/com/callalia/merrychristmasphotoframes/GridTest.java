/*
 * Exercises Ak_SelectGridFrame, the photo grid of one folder, through its views and its fields
 * galleryList, arrayList and hashMap. Setup puts a red a.png and a blue b.png in Xmas and a blue
 * c.png in Family, then clears the shared selection and indexes the files. Each test opens a grid
 * with Photos.openGrid, which waits until galleryList is filled. The tests cover listing order, an
 * empty folder, the one-photo limit with removal through the strip, the OK button, and a pick that
 * outlives the grid.
 */
package com.callalia.merrychristmasphotoframes;

import static com.callalia.merrychristmasphotoframes.Photos.BLUE;
import static com.callalia.merrychristmasphotoframes.Photos.RED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callalia.merrychristmasphotoframes.loveframe.Ak_LoveFramePage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest {

	@Rule
	public TemporaryFolder photos = new TemporaryFolder();

	/**
	 * first is the red a.png and second the blue b.png, indexed in that order.
	 */
	private File first, second;

	@Before
	public void photosInTwoFolders() throws Exception {
		first = Photos.write(new File(photos.getRoot(), "Xmas"), "a.png", RED);
		second = Photos.write(new File(photos.getRoot(), "Xmas"), "b.png", BLUE);
		Photos.write(new File(photos.getRoot(), "Family"), "c.png", BLUE);
		Photos.freshPhone(photos.getRoot());
	}

	private static String dialogMessage() {
		return shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString();
	}

	private static LinearLayout strip(Ak_SelectGridFrame grid) {
		return (LinearLayout) grid.findViewById(R.id.myscrolllayout);
	}

	@Test
	public void showsTheFoldersImagesOnlyLastIndexedFirst() throws Exception {
		Ak_SelectGridFrame grid = Photos.openGrid("Xmas");
		GridView gallery = (GridView) grid.findViewById(R.id.gridGallery);
		assertEquals(2, gallery.getCount());
		// The last indexed file, b.png, comes first in the grid.
		assertEquals(second.getPath(), grid.galleryList.get(0).getSdcardPath());
		assertEquals(first.getPath(), grid.galleryList.get(1).getSdcardPath());
		// The same object, not an equal one: the adapter shows the activity's own list.
		assertSame(grid.galleryList.get(1), gallery.getAdapter().getItem(1));
		assertEquals(View.GONE, grid.findViewById(R.id.imgNoMedia).getVisibility());
		// Threads of the activity's nested classes have names starting with its class name plus a
		// dollar sign; each must end within five seconds.
		for (Thread loader : Thread.getAllStackTraces().keySet()) {
			if (loader.getClass().getName().startsWith(Ak_SelectGridFrame.class.getName())) {
				loader.join(5000);
				assertFalse("the photo loader thread ends", loader.isAlive());
			}
		}
	}

	@Test
	public void aFolderWithNoImagesShowsNoMedia() throws Exception {
		// No Empty folder is ever written, so the grid gets no images.
		Ak_SelectGridFrame grid = Photos.openGrid("Empty");
		assertEquals(View.VISIBLE, grid.findViewById(R.id.imgNoMedia).getVisibility());
	}

	@Test
	public void aTapPicksOnePhotoAndATapOnTheStripRemovesIt() throws Exception {
		Ak_SelectGridFrame grid = Photos.openGrid("Xmas");
		GridView gallery = (GridView) grid.findViewById(R.id.gridGallery);
		// Position 1 is the red a.png, because the grid lists the last indexed file first.
		Photos.tap(gallery, 1);
		assertEquals(Arrays.asList(first.getPath()), grid.arrayList);
		assertTrue(grid.hashMap.containsKey(first.getPath()));
		// Each strip entry is a FrameLayout whose first child is the picked photo's thumbnail.
		ImageView thumbnail = (ImageView) ((FrameLayout) strip(grid).getChildAt(0)).getChildAt(0);
		assertEquals(RED, Photos.colorOf(thumbnail));

		// A second pick is refused with a dialog and the strip stays at one entry.
		Photos.tap(gallery, 0);
		assertEquals(" You can not select more than 1 Images", dialogMessage());
		assertEquals(1, strip(grid).getChildCount());

		// Tapping a strip entry removes the pick from the strip, the map and the order list
		// together.
		strip(grid).getChildAt(0).performClick();
		assertEquals(0, strip(grid).getChildCount());
		assertTrue(grid.hashMap.isEmpty() && grid.arrayList.isEmpty());
	}

	@Test
	public void okNeedsOnePickThenOpensTheFramePage() throws Exception {
		Ak_SelectGridFrame grid = Photos.openGrid("Xmas");
		// With nothing picked, OK shows a dialog and starts no activity.
		grid.findViewById(R.id.btnGalleryOk).performClick();
		assertEquals("Select minimum 1 Images", dialogMessage());
		assertEquals(null, shadowOf(grid).getNextStartedActivity());

		Photos.tap((GridView) grid.findViewById(R.id.gridGallery), 0);
		grid.findViewById(R.id.btnGalleryOk).performClick();
		assertEquals("You've selected Total 1 image(s).", ShadowToast.getTextOfLatestToast());
		Intent started = shadowOf(grid).getNextStartedActivity();
		assertEquals(Ak_LoveFramePage.class.getName(), started.getComponent().getClassName());
		// The frame page is started with the int extra name set to 10.
		assertEquals(10, started.getIntExtra("name", 0));
	}

	@Test
	public void backKeepsThePickForTheNextVisitAndTheHeaderBackCloses() throws Exception {
		Ak_SelectGridFrame grid = Photos.openGrid("Xmas");
		Photos.tap((GridView) grid.findViewById(R.id.gridGallery), 0);
		// Back finishes the grid, but the pick stays in MapSingleton.
		grid.onBackPressed();
		assertTrue(grid.isFinishing());

		grid = Photos.openGrid("Family");
		// The Family grid opens with the Xmas pick, the blue b.png from position 0, already in its
		// strip.
		assertEquals(1, strip(grid).getChildCount());
		assertEquals(BLUE, Photos.colorOf((ImageView) ((FrameLayout) strip(grid).getChildAt(0)).getChildAt(0)));
		grid.findViewById(R.id.btnBack).performClick();
		assertTrue(grid.isFinishing());
	}
}
