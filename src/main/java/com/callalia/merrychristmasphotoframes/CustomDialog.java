/*
 * Wraps an Activity and shows two alert dialogs on it: a rating prompt that opens the app's store
 * page or closes the activity, and an HTML hint box.
 */
package com.callalia.merrychristmasphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

public class CustomDialog {
	
	
	Activity mContext;
	
	public CustomDialog(Activity mContext){
		
		this.mContext = mContext;
		
	}
	
	public void rateNow()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setIcon(R.drawable.logo_small);
		alert.setTitle(R.string.app_name);
		alert.setMessage("Like using our app?please help us improve by rating us!");
		alert.setPositiveButton("Yes RateNow", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
		try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
				mContext.startActivity(i);
			} catch (Exception e) {
				Toast.makeText(mContext, "Need to install Google Play..", Toast.LENGTH_LONG).show();
				}
			}
		});

		alert.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
			  public void onClick(DialogInterface dialog, int which) {
					// Declining closes the hosting activity, not only the dialog.
					mContext.finish();
					mContext.overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
			  }
		});
		alert.show();		
		
	}
	
	public void hintBox(){
		
		AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
		alert.setIcon(R.drawable.logo_small);
		alert.setTitle("UK Flag Frames");
		// The hint string resource is parsed as HTML, so its markup is rendered as formatting.
		alert.setMessage(Html.fromHtml(mContext.getString(R.string.hint)));
		alert.setPositiveButton("Continue.", new DialogInterface.OnClickListener() {
			// Empty handler: the button only closes the dialog.
			public void onClick(DialogInterface dialog, int which) {
		
			}
		});
		alert.show();	
	}

}
