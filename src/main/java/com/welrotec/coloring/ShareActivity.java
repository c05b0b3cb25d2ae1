/*
 * Shows a finished picture and shares it. onCreate decodes the image at the path given in the
 * "currentImageName" extra, displays it, and writes a composed share image to share.png at the
 * root of external storage. The button handlers then build send intents that all point at that
 * file and carry the same title, subject and text strings. Facebook and Google targets are chosen
 * explicitly, e-mail goes to mail apps, and a chooser covers any other app.
 */
package com.welrotec.coloring;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.welrotec.coloring.color.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;

public class ShareActivity extends Activity {
	private ImageView imageView;
	/**
	 * The bitmap decoded in onCreate; it is shown in imageView and is the source of share.png.
	 */
	private Bitmap bitmap;
	private String imagePath;
	
	/**
	 * Finds installed activities that accept the share intent and launches only the first whose
	 * class name contains the Facebook composer package; if none matches, nothing happens. Unlike
	 * the other share methods, its stream URI carries no timestamp parameter.
	 */
	final void shareToFacebook() {
	    Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_SEND);
	    intent.setType("image/png");
		String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "share.png";
	    intent.putExtra(Intent.EXTRA_STREAM,
	    		Uri.fromFile(new File(filepath)));
	    intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.done_with_app));
	    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
	    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.done_with_app));
	    List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, 0);

		for (ResolveInfo resolveInfo : resInfoList) {
			String className = resolveInfo.activityInfo.name;
			if (!className.contains("com.facebook.composer.shareintent")) continue;

	        ActivityInfo activity = resolveInfo.activityInfo;
	        ComponentName name=new ComponentName(activity.applicationInfo.packageName, activity.name);
	        // The launcher category and new-task flags are set only once a match is found;
	        // setFlags replaces any flags set before.
	        intent.addCategory(Intent.CATEGORY_LAUNCHER);
	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
	                          Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
	        intent.setComponent(name);
	        startActivity(intent);
	        break;
		}		
	}
	
	final void shareToGoogle() {
		String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "share.png";
	    Uri uri = Uri.fromFile(new File(filepath));
	    // Appending the current time in milliseconds gives each share a distinct URI for the same
	    // share.png file, such as share.png?timestamp=<millis>.
	    uri = uri.buildUpon().appendQueryParameter("timestamp", "" + new Date().getTime()).build();
	    Intent intent = new Intent(Intent.ACTION_SEND);
	    intent.setType("image/png");
	    // Restricting the intent to Google's package makes resolveActivity below return null when
	    // that app is absent.
	    intent.setPackage("com.google.android.apps.plus");
	    intent.putExtra(Intent.EXTRA_STREAM, uri);
	    intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.done_with_app));
	    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
	    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.done_with_app));
	    // Without Google's app installed the tap does nothing, as with e-mail.
	    if (intent.resolveActivity(getPackageManager()) != null) {
	        startActivity(intent);
	    }
	}
	
	final void shareWithChooser() {
		Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_SEND);
	    intent.setType("image/png");
		String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "share.png";
	    Uri uri = Uri.fromFile(new File(filepath));
	    uri = uri.buildUpon().appendQueryParameter("timestamp", "" + new Date().getTime()).build();
	    intent.putExtra(Intent.EXTRA_STREAM, uri);
	    intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.done_with_app));
	    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
	    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.done_with_app));
		// The chooser lists every app that accepts the intent; if starting it throws
		// ActivityNotFoundException, a short failure toast is shown instead.
		try {
			startActivity(Intent.createChooser(intent, getResources().getString(R.string.msg_sendImage_label)));
		}
		catch (ActivityNotFoundException ane) {
			Toast.makeText(this, R.string.msg_share_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
	public void shareByEmail() {
	    Intent intent = new Intent(Intent.ACTION_SENDTO);
	    intent.setData(Uri.parse("mailto:")); // only email apps should handle this
	    String filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "share.png";
	    Uri uri = Uri.fromFile(new File(filepath));
	    uri = uri.buildUpon().appendQueryParameter("timestamp", "" + new Date().getTime()).build();
	    intent.putExtra(Intent.EXTRA_STREAM, uri);
	    intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.done_with_app));
	    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
	    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.done_with_app));
	    // When no installed app handles mailto:, resolveActivity returns null and the tap does
	    // nothing.
	    if (intent.resolveActivity(getPackageManager()) != null) {
	        startActivity(intent);
	    }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.share);
	    
	    Button closeButton = (Button) findViewById(R.id.btn_back);
	    closeButton.setOnClickListener(new CloseShareListener(this));
	    
	    ImageButton fb = (ImageButton) findViewById(R.id.btn_facebook);
	    ImageButton more = (ImageButton) findViewById(R.id.btn_more);
	    ImageButton google = (ImageButton) findViewById(R.id.btn_google);
	    ImageButton email = (ImageButton) findViewById(R.id.btn_email);

	    fb.setOnClickListener(new FacebookShareListener(this));
	    google.setOnClickListener(new UriShareListener(this));
	    more.setOnClickListener(new ChooserShareListener(this));
	    email.setOnClickListener(new EmailShareListener(this));
	    
	    
	    imageView = (ImageView) findViewById(R.id.image);
	    // getExtras returns null when the intent carries no extras, so this screen must be started
	    // with a "currentImageName" string that holds a full file path.
	    imagePath = getIntent().getExtras().getString("currentImageName");
	    // decodeFile returns null if the file is missing or cannot be decoded.
	    bitmap = BitmapFactory.decodeFile(imagePath);
	    imageView.setImageBitmap(bitmap);
	    
	    // share.png is rewritten on every creation of this screen. A failed save is logged and
	    // shown as a failed share; the share actions still point at the fixed path.
	    try {
			BitmapUtils.saveBitmapToStorage(BitmapUtils.composeShareImage(this, bitmap), "share.png");
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.msg_share_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
