/*
 * Lets the user pick photos from one MediaStore folder, named by the "folderName" extra, and shows
 * each pick in a bottom strip of thumbnails. The selection lives in two structures taken from
 * MapSingleton: hashMap maps a file path to its EntrySinglton (drawable, grid position, index),
 * and arrayList keeps the paths in pick order. Grid taps add to both, and tapping a strip
 * thumbnail removes it from both. OK writes both back to MapSingleton and opens Ak_LoveFramePage
 * when the count lies between min and max, while Back writes them back and finishes.
 */
package com.callalia.merrychristmasphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.callalia.merrychristmasphotoframes.adapter.GalleryAdapter;
import com.callalia.merrychristmasphotoframes.bean.EntrySinglton;
import com.callalia.merrychristmasphotoframes.bean.ImageEntry;
import com.callalia.merrychristmasphotoframes.bean.MapSingleton;
import com.callalia.merrychristmasphotoframes.loveframe.Ak_LoveFramePage;
import com.startapp.android.publish.StartAppAd;

import java.util.ArrayList;
import java.util.HashMap;

public class Ak_SelectGridFrame extends Activity {

	GridView              gridGallery;
	Handler               handler;
	GalleryAdapter        adapter;

	ImageView             imgNoMedia;
	Button                btnGalleryOk;

	String                action;
	/**
	 * Chooses the selection limits in onCreate: 0 means exactly one photo, any other value means
	 * two to seven.
	 */
	int     frameType = 0;
	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Path-to-entry map of the current selection; onCreate replaces it with the map held by
	 * MapSingleton.
	 */
	public HashMap<String, EntrySinglton> hashMap=new HashMap<String, EntrySinglton>();
	/**
	 * Selected paths in pick order, kept in step with hashMap's keys; this order decides the order
	 * of the bottom strip.
	 */
	ArrayList<String> arrayList=new ArrayList<String>();
	int width;
	String folderName;
	int max,min;
	/**
	 * Filled by getGalleryPhotos; grid click positions index into it to find the tapped file's
	 * path.
	 */
	ArrayList<ImageEntry> galleryList;
	LinearLayout scrollLayout;
	LinearLayout.LayoutParams imagesParams;

	@Override
	protected void onRestart() {
		// Only the path list is reloaded here; hashMap keeps what this activity already had.
		arrayList = MapSingleton.getInstance().getPoslist();
		super.onRestart();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ak_gallery);
		// With frameType at its initial 0, min and max are both 1, so exactly one photo must be
		// picked.
		if(frameType==0){
			max=1;
			min=1;
		}else{
			min=2;
			max=7;
		}
		hashMap = MapSingleton.getInstance().getHashMap();
		arrayList = MapSingleton.getInstance().getPoslist();
		scrollLayout=(LinearLayout)findViewById(R.id.myscrolllayout);
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		folderName=getIntent().getStringExtra("folderName");
		init();
		// Square strip thumbnails, a sixth of the screen width each; on a 1080 px wide display
		// that is 180 px. This must be set before disPlayBottomImage, because setSelectedOne
		// applies it to every thumbnail.
		imagesParams = new LinearLayout.LayoutParams((width)/6,(width)/6,16);
		imagesParams.gravity = Gravity.CENTER_VERTICAL;
		imagesParams.leftMargin = 10;
		imagesParams.rightMargin = 10;
		imagesParams.topMargin=10;
		imagesParams.bottomMargin=10;

		// Rebuilds the strip from selections carried over through MapSingleton.
		disPlayBottomImage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public void goBack(View v) {
		finish();
		overridePendingTransition(R.anim.left_slide_in,
				R.anim.left_slide_out);
	}
	@Override
	public void onBackPressed() {
		// Unlike goBack, Back saves the selection to MapSingleton before finishing, and super is
		// not called.
		MapSingleton.getInstance().setHashMap(hashMap);
		MapSingleton.getInstance().setPoslist(arrayList);
			finish();
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}
	private void init() {

		handler = new Handler();
		gridGallery = (GridView) findViewById(R.id.gridGallery);

		gridGallery.setFastScrollEnabled(true);
		// Starts with no items; the photos are added later by the block posted in init.
		adapter = new GalleryAdapter(this, null);
		gridGallery.setOnItemClickListener(mItemMulClickListener);

		gridGallery.setAdapter(adapter);
		imgNoMedia = (ImageView) findViewById(R.id.imgNoMedia);
		btnGalleryOk = (Button) findViewById(R.id.btnGalleryOk);
		btnGalleryOk.setOnClickListener(mOkClickListener);

		// The handler was created on the UI thread, so the posted block runs there, including the
		// MediaStore query. The worker thread only posts it, then quits its looper so it ends.
		Thread thread = new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				handler.post(new Runnable() {
					public void run() {
						adapter.addAll(getGalleryPhotos());
						checkImageStatus();
					}
				});
				Looper.myLooper().quitSafely();
				Looper.loop();
			};
		};

		thread.start();
	}
	private void checkImageStatus() {

		if (adapter.isEmpty()) {
			imgNoMedia.setVisibility(View.VISIBLE);
		} else {
			imgNoMedia.setVisibility(View.GONE);
		}
	}

    View.OnClickListener mOkClickListener = new View.OnClickListener() {
        @Override
		public void onClick(View v) {
			// With min and max both 1, only exactly one selected image opens the frame page; zero
			// shows the dialog instead.
			if(hashMap.size()>=min && hashMap.size()<=max) {
				Toast.makeText(getApplicationContext(),"You've selected Total " + hashMap.size() + " image(s).", Toast.LENGTH_LONG).show();
				MapSingleton.getInstance().setHashMap(hashMap);
				MapSingleton.getInstance().setPoslist(arrayList);

				Intent resultIntent   = new Intent(Ak_SelectGridFrame.this, Ak_LoveFramePage.class);
				// The extra is ten times the number of selected paths, so one photo sends 10.
				resultIntent.putExtra("name", arrayList.size()*10);
				startActivity(resultIntent);
				overridePendingTransition(R.anim.right_slide_in,
						R.anim.right_slide_out);
			}else {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Ak_SelectGridFrame.this);
				alertDialogBuilder.setTitle("Sorry!");
				alertDialogBuilder
						.setMessage("Select minimum "+min+" Images")
						.setCancelable(false)
						.setPositiveButton("OK",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();
			}
		}
	};

	AdapterView.OnItemClickListener mItemMulClickListener =  new AdapterView.OnItemClickListener() {
		@Override
        public void onItemClick(AdapterView<?> l, View v, int position, long id) {
			// Once max entries are chosen, every further tap, even on an already chosen photo,
			// only shows this dialog.
			if(hashMap.size()>=max){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Ak_SelectGridFrame.this);
				alertDialogBuilder.setTitle("Sorry!");
				alertDialogBuilder
						.setMessage(" You can not select more than " +hashMap.size() + " Images")
						.setCancelable(false)
						.setPositiveButton("OK",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});

				AlertDialog alertDialog = alertDialogBuilder.create();

				alertDialog.show();
			}else{
			try {

			// position indexes galleryList, the same list that was handed to the adapter, so grid
			// cell and path match.
			String path = galleryList.get(position).getSdcardPath();
				EntrySinglton existing = hashMap.get(path);

				if(existing==null) {
						
					// The drawable already shown in the grid cell is reused for the strip
					// thumbnail, so no second image load is done.
					ImageView imageView = (ImageView) v.findViewById(R.id.imgQueue);
					Drawable drawable   = imageView.getDrawable();

					// The new entry's index is the count before insertion, so the first pick gets
					// 0 and the second gets 1.
					int index = hashMap.size();
					EntrySinglton entry=new EntrySinglton();
					entry.setPosition(position);
					entry.setSelected(true);
					entry.setDrawable(drawable);
					entry.setIndex(index);
					
					hashMap.put(path, entry);
					arrayList.add(path);

					setSelectedOne(drawable,path);
			} else if(existing.isSelected()){
					Toast.makeText(getApplicationContext(), "selected already", Toast.LENGTH_SHORT).show();
			} else{
				
					ImageView imageView = (ImageView) v.findViewById(R.id.imgQueue);
					Drawable drawable   = imageView.getDrawable();

					// An entry that exists but is not marked selected keeps its earlier index
					// while a new selected entry replaces it.
					int index = existing.getIndex();
					EntrySinglton entry=new EntrySinglton();
					entry.setPosition(position);
					entry.setSelected(true);
					entry.setDrawable(drawable);
					entry.setIndex(index);

					hashMap.put(path, entry);
					setSelectedOne(drawable,path);
					
					arrayList.add(path);
			}

			}catch (Exception ex)
			{
				ex.printStackTrace();
			}

			}
			// Runs after every tap, including the limit case, so the grid redraws from the current
			// selection.
			adapter.notifyDataSetChanged();
    	}

	};

	private ArrayList<ImageEntry> getGalleryPhotos() {
		// Rebuilds the field that the click listener reads; it is called from the block posted in
		// init.
		galleryList = new ArrayList<ImageEntry>();

		try
		{
		final String [] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID };

		// The LIKE pattern keeps images that have the folder name as a whole directory anywhere in
		// their path; folder Camera matches /storage/emulated/0/DCIM/Camera/a.jpg but not
		// /DCIM/Camera2/a.jpg.
		Cursor imagecursor = managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				MediaStore.Images.Media.DATA + " like ? ",
				new String[] {"%/"+folderName+"/%"}, null);

		if (imagecursor != null && imagecursor.getCount() > 0) {

			// Walking from the last row back to the first puts the rows into galleryList in the
			// reverse of the cursor's order; no sort order is given, so that is the provider's
			// default order.
			imagecursor.moveToLast();

			do {
				ImageEntry i=new ImageEntry();
				int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
				String fullPath = imagecursor.getString(dataColumnIndex);
				i.setSdcardPath(fullPath);

				galleryList.add(i);

			} while (imagecursor.moveToPrevious());


		}
		}catch (Exception ex){
			// A query failure is only logged, and the list is returned empty or partly filled.
			ex.printStackTrace();
		}

		return galleryList;
	}

	private void disPlayBottomImage(){
		// Each path in arrayList is expected to have an entry in hashMap, because that entry's
		// stored drawable is drawn again here.
		for(int i=0;i<arrayList.size();i++){
			EntrySinglton entrySinglton=hashMap.get(arrayList.get(i));
			setSelectedOne(entrySinglton.getDrawable(),arrayList.get(i));
		}
	}
	
	public void setSelectedOne(Drawable drawableselectedImage,final String path){

		// Each thumbnail is a FrameLayout that holds the image and a 30 by 30 px delete badge at
		// its top right corner.
		final FrameLayout frameLayout = new FrameLayout(this);
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setImageDrawable(drawableselectedImage);
		imageView.setLayoutParams(imagesParams);


		ImageView deleteBadge = new ImageView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(30,30,Gravity.RIGHT | Gravity.TOP);
		deleteBadge.setBackgroundResource(R.drawable.delete_icon);
		deleteBadge.setLayoutParams(params);

		LayoutParams frameLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,16);
		frameLayoutParams.leftMargin=10;
		frameLayout.setLayoutParams(frameLayoutParams);

		frameLayout.addView(imageView);
		frameLayout.addView(deleteBadge);

		// A tap anywhere on the thumbnail, not only on the badge, removes it;
		// arrayList.remove(path) uses the Object overload, so it drops the first matching path and
		// not an index.
		frameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				scrollLayout.removeView(v);
				hashMap.remove(path);
				arrayList.remove(path);
			}
		});
		scrollLayout.addView(frameLayout);
	}

	public void removeSelectedOne(int position){
		// Removes only the view at that strip position; hashMap and arrayList are left unchanged.
		scrollLayout.removeViewAt(position);
	}
}
