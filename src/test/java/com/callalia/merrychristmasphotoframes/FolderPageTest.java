/*
 * Drives the launcher's folder list through Robolectric over a temporary folder of generated
 * photos. Phone.start indexes those files into the media store provider, launches the app and
 * waits for the list's adapter, and each test then checks the rows, a tap or closing.
 */
package com.callalia.merrychristmasphotoframes;

import static com.callalia.merrychristmasphotoframes.Photos.BLUE;
import static com.callalia.merrychristmasphotoframes.Photos.RED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FolderPageTest {

	@Rule
	public TemporaryFolder photos = new TemporaryFolder();

	/**
	 * Xmas gets two red files and Family two blue ones, so four images must give only two rows.
	 */
	private ListView startOverTwoFolders() throws Exception {
		for (String name : new String[] {"a.png", "b.png"}) {
			Photos.write(new File(photos.getRoot(), "Xmas"), name, RED);
			Photos.write(new File(photos.getRoot(), "Family"), name, BLUE);
		}
		return (ListView) Phone.start(photos.getRoot()).findViewById(R.id.listView1);
	}

	@Test
	public void listsEachFolderOnceByNameWithItsOwnThumbnail() throws Exception {
		ListView list = startOverTwoFolders();
		assertEquals(2, list.getCount());
		// The order asserted here is the order the list shows, Family first.
		String[] names = {"Family", "Xmas"};
		int[] colors = {BLUE, RED};
		for (int i = 0; i < 2; i++) {
			// A null convertView makes the adapter inflate a fresh row for each position.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.txtFolderName)).getText().toString());
			// The top-left pixel's colour shows each row's thumbnail came from that folder's own
			// files.
			assertEquals(colors[i], Photos.colorOf((ImageView) row.findViewById(R.id.imgFolderThumb)));
		}
	}

	@Test
	public void aPhoneWithNoImagesListsNothing() throws Exception {
		// Nothing is written, so indexing finds no files and the query yields no rows.
		ListView list = (ListView) Phone.start(photos.getRoot()).findViewById(R.id.listView1);
		assertEquals(0, list.getCount());
	}

	@Test
	public void tappingARowOpensThatFoldersGrid() throws Exception {
		ListView list = startOverTwoFolders();
		// Position 1 is the Xmas row, so the grid's intent must carry Xmas under the key
		// folderName.
		Photos.tap(list, 1);
		Intent started = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(Ak_SelectGridFrame.class.getName(), started.getComponent().getClassName());
		assertEquals("Xmas", started.getStringExtra("folderName"));
	}

	@Test
	public void headerAndSystemBackCloseTheList() throws Exception {
		Activity page = Phone.start(photos.getRoot());
		page.findViewById(R.id.btnBack).performClick();
		assertTrue(page.isFinishing());
		// A new page is needed because the first one is already finishing.
		page = Phone.start(photos.getRoot());
		page.onBackPressed();
		assertTrue(page.isFinishing());
	}
}
