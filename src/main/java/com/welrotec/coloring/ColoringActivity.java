/*
 * Runs the coloring screen for one picture named by the "currentImageName" extra. onCreate loads
 * that asset as originalBitmap, binds CustomImageView to a shared ZoomState and a
 * ZoomTouchListener, and offers colors through a shade grid and a three-page palette pager with
 * its own pagination controls. The toolbar buttons all use this activity's onClick, which
 * dispatches on view id. Ad settings are read from default SharedPreferences into a HintCounter.
 * On every onPause, saveWork writes the working bitmap as a PNG in internal storage under the
 * picture's name, plus a ".col" file of coloring data; CatalogActivity checks that same path to
 * offer continuing.
 */
package com.welrotec.coloring;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrotec.coloring.adapter.FragmentListAdapter;
import com.welrotec.coloring.adapter.ShadeAdapter;
import com.welrotec.coloring.palette.PaletteFragment;
import com.welrotec.coloring.palette.PaletteType;
import com.welrotec.coloring.color.AdStatusLoader;
import com.welrotec.coloring.color.BitmapUtils;
import com.welrotec.coloring.color.FileUtils;
import com.welrotec.coloring.color.HintCounter;
import com.welrotec.coloring.zoom.ZoomState;
import com.welrotec.coloring.zoom.ZoomTouchListener;
import com.welrotec.coloring.view.CustomImageView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ColoringActivity extends FragmentActivity implements
        View.OnClickListener {
    /**
     * Cleared whenever the colors panel is hidden.
     */
    boolean panelPinned = false;
    FrameLayout colorsPanel;
    AmbilWarnaDialog colorPicker;
    SharedPreferences prefs;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    ShadeAdapter secondaryColorAdapter;


    /**
     * Holds the size of the source asset, which saveWork scales the edited bitmap back to. It
     * stays null when loading fails, and saving is then skipped.
     */
    Bitmap originalBitmap;
    Bitmap savedBitmap;

    private ImageButton shareButton, undoButton, homeButton, colorsMenuButton;
    private ZoomState zoomState;
    private ZoomTouchListener touchDetector;
    CustomImageView mainImage;


    /**
     * Bare file name from the intent, used both to load the asset and to name the saved files in
     * internal storage.
     */
    String imageName;

    private HintCounter adManager;

    private void showToast(int resourceId) {
        Toast.makeText(this, resourceId, Toast.LENGTH_SHORT).show();
    }

    private List createPaletteList() {
        ColorItemClickListener paletteListener = new ColorItemClickListener(this);
        ColorPaletteClickListener customPaletteListener = new ColorPaletteClickListener(this);
        ColorItemLongClickListener customPaletteLongListener = new ColorItemLongClickListener(this);


        // Page order sets pager positions: indexes 0 and 1 are the fixed palettes and index 2 the
        // custom one, giving the page count of 3 shown in the pagination text.
        List pageList = new ArrayList();

        PaletteFragment frag1 = PaletteFragment.newInstance(PaletteType.PALETTE_1,
                paletteListener, null);
        pageList.add(frag1);

        PaletteFragment frag2 = PaletteFragment.newInstance(PaletteType.PALETTE_2,
                paletteListener, null);
        pageList.add(frag2);

        // Only the custom palette gets its own click listener and a long-click listener; the two
        // fixed palettes share one click listener and pass null for long clicks.
        PaletteFragment customFrag = PaletteFragment.newInstance(PaletteType.CUSTOM,
                customPaletteListener, customPaletteLongListener);
        pageList.add(customFrag);

        return pageList;
    }

    private void resetZoom() {
        zoomState.getState().setPanX(0.5F);
        zoomState.getState().setPanY(0.5F);
        zoomState.getState().setZoom(1.0F);
        // Observers are notified once, after pan and zoom are all set, and only then is the zoom
        // state refreshed.
        zoomState.getState().notifyObservers();
        zoomState.refresh();
    }


    final void hideColorsPanel() {

        // Run out the menu
        Animation mLoadAnimation = AnimationUtils.loadAnimation(this,
                AnimRes.slide_out_to_right);
        colorsPanel.startAnimation(mLoadAnimation);
        colorsPanel.setVisibility(View.GONE);
        panelPinned = false;

    }

    final void showColorsPanel() {
        Animation mLoadAnimation = AnimationUtils.loadAnimation(this,
                AnimRes.slide_in_from_right);
        colorsPanel.startAnimation(mLoadAnimation);
        colorsPanel.setVisibility(View.VISIBLE);
    }

    private void exitActivity() {

        finish();
    }

    private void saveWork() {

        // Nothing is written when the asset never loaded, so no files are created for a picture
        // that failed to load.
        if (originalBitmap != null) {

            String fullImagePath = getFilesDir() + "/" + imageName;

            // For imageName "cat.png", the two files are <files dir>/cat.png and <files
            // dir>/cat.png.col.
            String colorPath = fullImagePath + ".col";

            // Both files must be creatable before either stream is opened; otherwise the user sees
            // the save-failed toast.
            if (FileUtils.ensureFileExists(fullImagePath)
                    && FileUtils.ensureFileExists(colorPath)) {

                try (FileOutputStream fo = new FileOutputStream(fullImagePath);
                     FileOutputStream fo2 = new FileOutputStream(colorPath)) {

                    Bitmap finalImg = mainImage.getWorkingBitmap();
                    // Scaling back to the asset's width and height, with filtering off, keeps the
                    // saved PNG at the source size whatever size the working bitmap has.
                    Bitmap save = Bitmap.createScaledBitmap(finalImg,
                            originalBitmap.getWidth(), originalBitmap.getHeight(),
                            false);

                    // PNG is lossless, so the quality value 100 does not change the output.
                    save.compress(Bitmap.CompressFormat.PNG, 100, fo);
                    fo.close();

                    // The bytes come from the platform default charset.
                    fo2.write(mainImage.getColoringData().toString().getBytes());
                    fo2.close();

                } catch (Exception e) {
                    // Any failure while scaling, compressing or writing ends in the same toast.
                    showToast(Strings.msg_save_failed);
                }
            } else {
                showToast(Strings.msg_save_failed);
            }
        }
    }

    public void onClick(View v) {

        int id = v.getId();

        if (id == ViewIds.btn_share) {
            adManager.reset();
            Intent send = new Intent(ColoringActivity.this, ShareActivity.class);

            // The catalog passes a bare name under this key, but this passes the full path of the
            // saved PNG. This activity's onPause finishes before the new activity is created, so
            // saveWork has already tried to write that file.
            send.putExtra("currentImageName", getFilesDir() + "/" + imageName);

            startActivity(send);
        } else if (id == ViewIds.btn_undo) {
            mainImage.undo();
        } else if (id == ViewIds.btn_home) {
            adManager.reset();
            finish();
        } else if (id == ViewIds.btn_colors_menu) {
            // isShown is false while the panel is GONE, so each press switches between the
            // slide-in and slide-out animations.
            if (colorsPanel.isShown()) {
                hideColorsPanel();
            } else {
                showColorsPanel();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(Layouts.coloring);

        adManager = new HintCounter(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // When the keys are absent, the defaults are: ads on, frequency 2, and both ad unit ids
        // taken from string resources.
        boolean displayAd = prefs.getBoolean("displayAd", true);
        int freq = prefs.getInt("interstitialFrequency", 2); //2 is default
        String bannerUnitId = prefs.getString("adUnitId",
                getString(Strings.admobAppId));
        String iAdUnitId = prefs.getString("admobInterstitialAdId",
                getString(Strings.admobInterstitialAdId));


        adManager.showMessage(iAdUnitId);

        // Only when ads are enabled
        if (displayAd) {
            // With ads off, setHints is not called, though showMessage above has already run with
            // the interstitial id.
            adManager.setHints(freq);
        }

        // Handle option panel
        shareButton = (ImageButton) findViewById(ViewIds.btn_share);
        undoButton = (ImageButton) findViewById(ViewIds.btn_undo);
        homeButton = (ImageButton) findViewById(ViewIds.btn_home);
        colorsMenuButton = (ImageButton) findViewById(ViewIds.btn_colors_menu);

        colorsPanel = (FrameLayout) findViewById(ViewIds.frameLayout_colors);

        colorsMenuButton.setOnClickListener(this);
        colorsMenuButton.setOnLongClickListener(new ColoringLongClickListener(this));

        this.shareButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        // Get main view
        mainImage = (CustomImageView) findViewById(ViewIds.main_image);

        // Click listener for internal list of colors
        GridView secondaryColorsGrid = (GridView) findViewById(ViewIds.secondary_colors_grid);

        // Initialize shade adapter
        secondaryColorAdapter = new ShadeAdapter(this);
        // The shade grid and the selected color start on the same value so they match.
        secondaryColorAdapter.setHue(Color.BLUE);

        // Init with blue
        mainImage.setSelectedColor(Color.BLUE);
        // Set adapter
        secondaryColorsGrid.setAdapter(secondaryColorAdapter);
        secondaryColorsGrid
                .setOnItemClickListener(new ColoringItemClickListener(this));

        ViewPager mViewPager = (ViewPager) findViewById(ViewIds.viewPager);
        List lst = createPaletteList();
        mViewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), lst));


        // Set paginations
        ImageButton prev_btn = (ImageButton) findViewById(ViewIds.btn_previous_page);
        ImageButton next_btn = (ImageButton) findViewById(ViewIds.btn_next_page);
        LinearLayout layout_prev = (LinearLayout) findViewById(ViewIds.layout_previous);
        LinearLayout layout_next = (LinearLayout) findViewById(ViewIds.layout_next);
        TextView pagination = (TextView) findViewById(ViewIds.pagination);

        // Show the first page out of the page count
        pagination.setOnClickListener(null);
        int pageCount = mViewPager.getAdapter().getCount();
        // With the three palette pages this reads "1 / 3", matching the pager's starting page.
        pagination.setText("1 / " + pageCount);

        // Attach a listener to the previous button
        PagePrevListener prevButtonListener = new PagePrevListener(this, mViewPager,
                prev_btn, next_btn, pagination, pageCount);
        // The same listener instance goes on the layout and on the button, so a tap on either is
        // handled alike; the next-page pair below follows the same pattern.
        layout_prev.setOnClickListener(prevButtonListener);
        prev_btn.setOnClickListener(prevButtonListener);

        // Attach a listener to the next button
        PageNextListener nextButtonListener = new PageNextListener(this,
                mViewPager, pageCount, next_btn, prev_btn, pagination);
        layout_next.setOnClickListener(nextButtonListener);
        next_btn.setOnClickListener(nextButtonListener);

        // Attach a listener to the pagination

        mViewPager.setOnPageChangeListener(new PageChangeListener(this, prev_btn,
                pageCount, next_btn, pagination));

        // Only FileNotFoundException and IOException are caught. They are printed and
        // originalBitmap stays null, which makes saveWork do nothing, while imageName is already
        // set before the load is tried.
        try {

            // Get dynamic image Name
            Bundle extras = getIntent().getExtras();
            // Get image Name

            this.imageName = extras.getString("currentImageName");
            // Load the image bitmap
            this.originalBitmap = BitmapUtils.loadAssetBitmap(this, imageName);
            savedBitmap = null;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        layoutListener = new ColoringLayoutListener(this);

        // ColoringLayoutListener is notified on every global layout pass of the image view until it
        // is removed.
        mainImage.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        zoomState = new ZoomState();
        // The view gets the shared zoom state before the aspect quotient is read from it and
        // before resetZoom notifies observers.
        mainImage.setZoomState(zoomState.getState());
        // set aspect quotient
        zoomState.setAspectQuotient(mainImage.getAspectQuotient());

        // Set back some of the zooming values
        resetZoom();

        // Built with a RegionTouchListener for this activity and bound below to the same zoomState
        // the view reads.
        touchDetector = new ZoomTouchListener(this.getApplicationContext(),
                new RegionTouchListener(this));

        touchDetector.setZoomState(zoomState);

        // set listener to the image
        mainImage.setOnTouchListener(touchDetector);
        new AdStatusLoader(this).execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back only finishes the activity; saving still happens because finishing pauses it
            // first.
            exitActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Saving on every pause covers back, home, share and leaving the app. If the write
        // succeeds, CatalogActivity and ShareActivity find the saved PNG however the user left.
        saveWork();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }


}
