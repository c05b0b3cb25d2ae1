/*
 * Loads a picture's saved coloring into the activity's main image view. The preparation step
 * decodes the saved bitmap for activity.imageName, passes it to loadBitmap and resets the regions.
 * The background step decodes the file again and loads all images. It then applies the default
 * region coloring from assets, and last the region coloring from a companion .col file when that
 * file exists.
 */
package com.welrotec.coloring;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrotec.coloring.color.DelayedProgressTask;
import com.welrotec.coloring.color.ImageCatalog;

import java.io.File;
import java.util.List;

class LoadColoringTask extends DelayedProgressTask {
	final ColoringActivity activity;

	protected LoadColoringTask(ColoringActivity activity, Activity parentActivity, int delay) {
		super(parentActivity, delay);		
		this.activity = activity;
	}

	protected Void loadColoringData(Integer... params) {
		
		// With imageName "cat.png" the bitmap path is <filesDir>/cat.png and the region file is
		// <filesDir>/cat.png.col.
		String path = activity.getFilesDir().getAbsolutePath() + "/" + activity.imageName;
		String coloringFile = path + ".col";
		
		File file = new File(path);
		// A missing file gives a null bitmap, which is passed on to loadImages.
		Bitmap mainBitmap = (file.exists()) ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
		
		List defaultRegions = ImageCatalog.getInstance(activity).loadRegionsFromAssets(activity.imageName);
		activity.mainImage.loadImages(mainBitmap, activity.originalBitmap, activity.savedBitmap);
    	activity.mainImage.setDefaultColoring(defaultRegions);
    	
    	
    	// Saved per-region colors are applied after the defaults; with no .col file only the
    	// default coloring is set.
    	file = new File(coloringFile);
    	if (file.exists()) {
    		List coloring = ImageCatalog.getInstance(activity).loadRegionsFromFile(coloringFile);
    		activity.mainImage.setColoringByRegion(coloring);
    	}
    	
    	return null;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The parameters are passed along but loadColoringData never reads them, and the result is
		// always null.
		return loadColoringData((Integer[])params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		String filename = activity.getFilesDir().getAbsolutePath() + "/" + activity.imageName;
		File file = new File(filename);
		Bitmap mainBitmap = file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;

		activity.mainImage.loadBitmap(mainBitmap, activity.originalBitmap);
		activity.mainImage.resetRegions();
	}
}
