/*
 * Browses the packaged pictures in two levels: a category list, and after a category tap, that
 * category's images. Both lists send clicks to onItemClick, which routes them by list id to
 * onCategorySelected or openImage. openImage starts ColoringActivity for a fresh picture, or shows
 * a ContinueDialog when a file of that name already exists in internal storage. In onCreate,
 * per-entry booleans read from default SharedPreferences are collected into checkedStates and
 * given to ImageCatalog to build the category rows. The back key is intercepted to ask before
 * quitting.
 */
package com.welrotec.coloring;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welrotec.coloring.adapter.CatalogAdapter;
import com.welrotec.coloring.adapter.ThumbnailAdapter;
import com.welrotec.coloring.color.ImageCatalog;
import com.welrotec.coloring.dialog.ContinueDialog;
import com.welrotec.coloring.region.SavedImage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CatalogActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    private String[] categoryNames;
    private ThumbnailAdapter imageAdapter;


    TextView titleView;
    ImageButton backButton;
    private ListView categoriesList;
    private ListView imagesList;

    FrameLayout categoriesContainer;
    FrameLayout imagesContainer;

    /**
     * Maps each packaged locked entry's path to the Boolean stored in default preferences under
     * that same path. It is filled in onCreate before the category entries are built from it.
     */
    private Map checkedStates = new HashMap();
    /**
     * Keyed by category path; when a category has no key, its image list starts at position 0.
     */
    private Map lastSelections = new HashMap();


    private void openImage(AdapterView<?> parent, View v, int position, long id) {

        // Open coloring activity
        Intent intent = new Intent(CatalogActivity.this, ColoringActivity.class);

        SavedImage entry = (SavedImage) imagesList.getItemAtPosition(position);

        String imageName = entry.getName();
        // ColoringActivity.saveWork writes its PNG to this same path, so a file here means earlier
        // work on this image; for example, name "cat.png" checks <files dir>/cat.png.
        String fullImagePath = getFilesDir() + "/" + imageName;
        File coloredVersion = new File(fullImagePath);

        // If there's old work, display a dialog.
        if (coloredVersion.exists()) {
            showContinueDialog(imageName);
        } else { //create a new image
            // ColoringActivity reads this bare name from the same extra key and passes it to
            // BitmapUtils.loadAssetBitmap.
            intent.putExtra("currentImageName", imageName);
            startActivity(intent);
        }
    }


    private void onCategorySelected(AdapterView<?> parent, View v, int position, long id) {

        // Get category entry
        SavedImage categoryEntry = (SavedImage) categoriesList.getItemAtPosition(position);

        // Toggle menu button and title
        backButton.setVisibility(View.VISIBLE);
        // The categories string array must share the list's order; a position past its end throws
        // ArrayIndexOutOfBoundsException.
        titleView.setText(categoryNames[position]);


        List images = ImageCatalog.getInstance(this)
                .getCategoryEntries(categoryEntry.getPath());

        imagesContainer.setVisibility(View.VISIBLE);

        // Render category images
        Integer selection = (Integer) lastSelections
                .get(categoryEntry.getPath());
        // Without a stored position for this category path, the list is placed at its first row.
        if (selection == null) {
            selection = Integer.valueOf(0);
        }
        imagesList.setSelection(selection.intValue());
        imageAdapter.setItems(images);
    }


    private void showContinueDialog(String imageName) {

        FragmentManager fm = getSupportFragmentManager();

        ContinueDialog cd = new ContinueDialog(imageName);

        // Theme 0 keeps the fragment's default theme while dropping the title bar.
        cd.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        cd.show(fm, "fragment_continue_dialog");
    }

    private void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so back or an outside tap cannot close it; only the yes or no button
        // does.
        builder.setMessage(Strings.quit_msg)
                .setCancelable(false)
                .setPositiveButton(Strings.yes, new CatalogExitListener(this))
                .setNegativeButton(Strings.no, new NoOpDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(Layouts.catalog);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        //categoriesList
        categoriesList = (ListView) findViewById(ViewIds.categoriesListView);


        // Get imagesList
        this.imagesList = ((ListView) findViewById(ViewIds.imagesListView));

        titleView = (TextView) findViewById(ViewIds.title);


        this.backButton = ((ImageButton) findViewById(ViewIds.btn_back));


        this.categoriesContainer = (FrameLayout) findViewById(ViewIds.frameLayout_list_categories);
        this.imagesContainer = (FrameLayout) findViewById(ViewIds.frameLayout_list_images);


        ImageButton libraryBtn = (ImageButton) findViewById(ViewIds.btn_library);
        // The selected library button and its tinted label mark this screen as the active tab;
        // MyWorksActivity does the same for its own tab.
        libraryBtn.setSelected(true);
        ImageButton myWorksBtn = (ImageButton) findViewById(ViewIds.btn_my_works);

        TextView tv_library = (TextView) findViewById(ViewIds.tv_library);
        tv_library.setTextColor(Color.parseColor("#ff5722"));

        // Set my works button
        myWorksBtn.setOnClickListener(new OpenMyWorksListener(this));

        // Fill list items
        categoriesList.setOnItemClickListener(this);
        // Both lists share this activity as listener; onItemClick tells them apart by view id.
        imagesList.setOnItemClickListener(this);

        // Set image Thumbnail adapter
        imageAdapter = new ThumbnailAdapter(500, 500, this);
        imagesList.setAdapter(imageAdapter);

        // Gel all the packaged images.
        List packagedImages = ImageCatalog.getInstance(this).listLockedEntries();

        // Record the locked status of each image
        for (Object item : packagedImages) {
            SavedImage entry = (SavedImage) item;
            // Paths with no stored value count as false.
            boolean value = prefs.getBoolean(entry.getPath(), false);
            this.checkedStates.put(entry.getPath(), Boolean.valueOf(value));
        }

        //Category list Adapter
        List elements = ImageCatalog.getInstance(this).buildImageEntries(checkedStates);
        CatalogAdapter categoryAdapter = new CatalogAdapter(this, elements);
        categoriesList.setAdapter(categoryAdapter);


        categoryNames = getResources().getStringArray(ArrayRes.categories);


        backButton.setOnClickListener(new CatalogLibraryListener(this));
    }

    /**
     * Clicks from any other adapter view are ignored.
     */
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        int listId = parent.getId();

        if (listId == ViewIds.imagesListView) {
            openImage(parent, v, position, id);
        } else if (listId == ViewIds.categoriesListView) {
            onCategorySelected(parent, v, position, id);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showQuitDialog();
            // Returning true consumes the back key, so the activity is not finished by default
            // handling; only the quit dialog decides.
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void onResume() {
        super.onResume();
        if (imageAdapter != null) {
            // Redraws the thumbnail rows each time the screen comes back to the foreground, for
            // instance after a coloring session.
            imageAdapter.notifyDataSetChanged();
        }
    }
}
