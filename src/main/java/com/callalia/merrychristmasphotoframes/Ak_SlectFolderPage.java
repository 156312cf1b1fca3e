/*
 * Lists the device's image folders, each with a thumbnail, and opens Ak_SelectGridFrame for the
 * folder that is tapped. onCreate starts the StartApp SDK and its splash, then mybucket reads the
 * distinct bucket names into folderList on the UI thread. performBackgroundtask then looks up one
 * thumbnail path per folder in the background, builds an Entry for each into arrayList, and binds
 * that list to the ListView when it is done. The tapped folder's name goes to the next screen as
 * the "folderName" extra.
 */
package com.callalia.merrychristmasphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.callalia.merrychristmasphotoframes.adapter.SelectFolderAdapter;
import com.callalia.merrychristmasphotoframes.bean.Entry;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

public class Ak_SlectFolderPage extends Activity {
	
	List<File> tFileList = new ArrayList<File>();
	ImageView imageView;
	ArrayList<String> folderList = new ArrayList<String>();
		TimerTask task ;
	ArrayList<Entry> arrayList = new ArrayList<Entry>();
	ArrayList<Entry> myList;
	private StartAppAd startAppAd = new StartAppAd(this);
	GridView gridView;
	Handler handler=new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ak_activity_main);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState, new SplashConfig()
				.setTheme(SplashConfig.Theme.SKY)
				.setAppName("Merry Christmas Photo Frames")
				.setLogo(R.drawable.splash)
				.setOrientation(SplashConfig.Orientation.PORTRAIT));
		TextView headerText   = (TextView)findViewById(R.id.headerText);
		startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
		try{
   		folderList=	mybucket();
		new performBackgroundtask().execute();

		}catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public ArrayList<String> mybucket(){
        Uri images;
        String[] projection;
        // Putting DISTINCT before the column name makes the query return each bucket name once,
        // and the contains check below also drops repeats; rows are ordered by bucket name.
        projection = new String[]{"DISTINCT " + MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cur = managedQuery(images, projection, "", null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        // folderList is cleared and refilled only when the query returns rows, and the field
        // itself is returned.
        if (cur.moveToFirst()) {
            String bucket;
            int bucketColumn = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            folderList.clear();
            do {
                bucket = cur.getString(bucketColumn);
                if(!folderList.contains(bucket)){
                folderList.add(bucket);}
            } while (cur.moveToNext());
        }
        return folderList;
    }

    public String getThumbNailImage(final String folderName)
    {

        String thumbNail = null;
        Cursor mImageCursor;
        final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Uses the same folder LIKE filter as Ak_SelectGridFrame, but through a plain query so
        // this method can close the cursor; it runs on the task's background thread.
        mImageCursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media.DATA + " like ? ", new String[] { "%/"+folderName+"/%" }, null );
        if(mImageCursor != null && mImageCursor.getCount() != 0)
        {
            // Reads the DATA path of the last matching row; the loop ends once a non-null path is
            // read or moveToPrevious fails. With no matching rows the result stays null.
            do {
                mImageCursor.moveToLast();
                int dataColumnIndex = mImageCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                thumbNail = mImageCursor.getString(dataColumnIndex);
            }while(mImageCursor.moveToPrevious() && thumbNail == null);
        }
        if(mImageCursor != null)
            mImageCursor.close();
        return thumbNail;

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
		// super finishes the activity first; the ad object is then told about Back, and another
		// offerwall ad is loaded.
		super.onBackPressed();
		startAppAd.onBackPressed();
		startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
		overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
	}

	class performBackgroundtask extends AsyncTask<Void, Void, Void> {
		/**
		 * The dialog is built with the task object on the UI thread, so it appears as soon as the
		 * task is constructed; onPreExecute then changes its message and makes it non-cancelable.
		 */
		ProgressDialog progressDialog = ProgressDialog.show(Ak_SlectFolderPage.this, "","Please wait...");
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog.setMessage("Please wait..");
			progressDialog.show();
			progressDialog.setCancelable(false);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// One thumbnail query runs per folder, and entries keep folderList's order, so
				// list positions map to folders.
				if(folderList.size() != 0){
					for (int i=0;i<folderList.size();i++){
						Entry entry=new Entry();
						entry.setImagePath(getThumbNailImage(folderList.get(i)));
						entry.setFolderName(folderList.get(i));
						arrayList.add(entry);
					}
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}catch (Exception e){e.printStackTrace();
			}
			return null;

		}
		@Override
		protected void onPostExecute(Void result) {
			progressDialog.dismiss();

			ListView listView = (ListView) findViewById(R.id.listView1);
			SelectFolderAdapter adapter=new SelectFolderAdapter(Ak_SlectFolderPage.this, arrayList, null);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position,
										long arg3) {
					// position indexes arrayList, the same list given to the adapter.
					String folderName=arrayList.get(position).getFolderName();
					Intent i = new Intent(getApplicationContext(), Ak_SelectGridFrame.class);
					startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
					i.putExtra("folderName", folderName);
					startActivity(i);
					overridePendingTransition(R.anim.right_slide_in,
							R.anim.right_slide_out);
				}
			});
		}
	}
}
