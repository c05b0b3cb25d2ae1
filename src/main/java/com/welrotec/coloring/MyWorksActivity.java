/*
 * Lists the pictures ImageCatalog reports as saved, in a PreviewAdapter, and loads that list in
 * both onCreate and onResume. Tapping a row passes its name to a DeleteContinueDialog, together
 * with a MyWorksLoadedListener for this activity. The library tab button gets a
 * MyWorksCloseListener. The my-works tab is drawn as selected, the way CatalogActivity marks its
 * library tab.
 */
package com.welrotec.coloring;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welrotec.coloring.adapter.PreviewAdapter;
import com.welrotec.coloring.color.ImageCatalog;
import com.welrotec.coloring.dialog.DeleteContinueDialog;
import com.welrotec.coloring.region.SavedImage;

import java.util.List;

public class MyWorksActivity extends FragmentActivity implements
        AdapterView.OnItemClickListener {

    private ListView worksList;
    PreviewAdapter worksAdapter;


    private void onWorkSelected(AdapterView<?> parent, View v, int position, long id) {

        // The row's item is a SavedImage, and only its name reaches the dialog.
        SavedImage saved = (SavedImage) worksList.getItemAtPosition(position);
        // Show dialog.
        showDeleteDialog(saved.getName());

    }

    private void showDeleteDialog(String imageName) {

        FragmentManager fm = getSupportFragmentManager();

        // The dialog receives the picture name and a listener bound to this activity, so its
        // outcome can reach this screen.
        DeleteContinueDialog cd = new DeleteContinueDialog(imageName,
                new MyWorksLoadedListener(this));

        cd.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        cd.show(fm, "fragment_delete_continue_dialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.my_works);


        this.worksList = ((ListView) findViewById(ViewIds.my_works_listview));

        ImageButton libraryBtn = (ImageButton) findViewById(ViewIds.btn_library);
        ImageButton myWorksBtn = (ImageButton) findViewById(ViewIds.btn_my_works);
        TextView tv_myworks = (TextView) findViewById(ViewIds.tv_my_works);

        myWorksBtn.setSelected(true);
        tv_myworks.setTextColor(Color.parseColor("#ff5722"));

        // Set click listener
        libraryBtn.setOnClickListener(new MyWorksCloseListener(this));

        // Create an instance of work preview adapter.
        worksAdapter = new PreviewAdapter(500, 500,
                this);
        worksList.setAdapter(worksAdapter);

        // Load saved images
        ImageCatalog catalog = ImageCatalog.getInstance(this);
        // Read at creation; onResume reads the list again each time the screen returns.
        List savedImages = catalog.listSavedImages();
        worksAdapter.setItems(savedImages);

        // Attach a listener to the list
        worksList.setOnItemClickListener(this);
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        int listId = parent.getId();
        // Only the works list is wired to this listener; clicks reporting any other id are
        // ignored.
        if (listId == ViewIds.my_works_listview) {
            onWorkSelected(parent, v, position, id);
        }
    }

    public void onResume() {
        super.onResume();
        // Reads the saved works again when the screen returns, for example after a dialog action
        // or a coloring session.
        if (worksAdapter != null) {
            worksAdapter.setItems(ImageCatalog.getInstance(this).listSavedImages());
        }
    }


}
