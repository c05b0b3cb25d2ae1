/*
 * Catalog of coloring images: a single instance, created on first request, scans the images folder
 * of the assets once and maps each subfolder name, used as a category, to its image paths.
 * Categories are listed in sorted order and wrapped as SavedImage entries, with a locked thumbnail
 * for CLOSED categories that the lock map marks unavailable. Images the user saved are found by
 * walking the images folder under the files directory, newest first. Region lists are parsed from
 * comma-separated .col files stored either in the assets or on disk.
 */
package com.welrotec.coloring.color;

import android.content.Context;
import android.content.res.AssetManager;

import com.welrotec.coloring.region.ColoredRegion;
import com.welrotec.coloring.region.Coloring;
import com.welrotec.coloring.region.FixedColoring;
import com.welrotec.coloring.region.RandomColoring;
import com.welrotec.coloring.region.SavedImage;
import com.welrotec.coloring.region.ShadeColoring;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class for listing the images that are available or that are saved by the
 * user. For images that are available in the assets, we also use this class to
 * read the region information for the image.
 */
public class ImageCatalog {
    Map categories;

    /**
     * The scan runs here, so the map is filled once, when the single instance is created.
     */
    private ImageCatalog(Context context) {
        this.context = context;
        this.categories = new HashMap();
        scanAssetImages();
    }

    /**
     * Returns an empty list when the folder is missing or cannot be read. Each level of recursion
     * sorts its own list, and the top call sorts the merged list again, so the final order is
     * newest first across all subfolders.
     */
    private List listImageFiles(File dir) {
        List files = new ArrayList();
        File[] list = dir.listFiles();
        if (list == null) {
            return files;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                files.addAll(listImageFiles(f));
            } else {
                // Any name containing .col is skipped, including archived region files such as
                // name.col-<timestamp>.
                if (!f.getName().contains(".col")) {
                    files.add(f);
                }
            }
        }
        Collections.sort(files, new NewestFirstComparator(this));
        return files;
    }

    /**
     * The category must be one found by the scan; otherwise get returns null and the sort throws.
     * The stored list is sorted in place and returned directly, so changes made by the caller also
     * change the catalog.
     */
    public List getCategoryImages(String category) {
        List imageNames = (List) categories.get(category);

        // make sure the list is sorted
        Collections.sort(imageNames);
        return imageNames;
    }

    private static ImageCatalog instance;

    private Context context;

    /**
     * Only the first context is kept; later calls ignore their argument and return the same
     * instance.
     */
    public static ImageCatalog getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCatalog(context);
        }
        return instance;
    }

    /**
     * lockMap must hold a Boolean for every category ending in CLOSED, or unboxing the null value
     * throws. For example, fooCLOSED mapped to false gives the thumbnail images/fooCLOSED_off.png
     * with preview false, and true gives images/fooCLOSED.png.
     */
    public List buildImageEntries(Map lockMap) {
        List entries = new ArrayList();
        List categories = listCategories();
        for (String category : (List<String>) categories) {
            String thumbName = "images/" + category + ".png";
            boolean preview = true;
            // Because && short-circuits, lockMap is only read for CLOSED categories.
            if (category.endsWith("CLOSED") && !(Boolean)lockMap.get(category)) {
                // this is a locked image which is currently unavailable to the user.
                // show a locked version of the thumb instead
                thumbName = "images/" + category + "_off.png";
                preview = false;
            }
            entries.add(new SavedImage(thumbName, category, preview));
        }
        return entries;
    }

    /**
     * An IOException ends the scan early without reporting it, and the categories found so far are
     * kept. Calling this again appends every path a second time, because existing lists are
     * reused.
     */
    public void scanAssetImages() {
        // scan the assets and group them into categories
        AssetManager am = context.getAssets();

        try {
            String[] categoryList = am.list("images");
            String category;
            String[] fileList;
            String path;
            List imageNames;

            for (int i = 0; i < categoryList.length; i++) {
                category = categoryList[i];

                // each category contains the png thumb and a folder with the same name
                if (category.endsWith(".png") || category.endsWith(".jpg") || category.endsWith(".gif")) {
                    // Image files at the top level are category thumbnails, not categories.
                    continue;
                }

                fileList = am.list("images/" + category);
                for (int j = 0; j < fileList.length; j++) {
                    String fileName = fileList[j];
                    // Files whose names start with c_ are never listed as images.
                    if (fileName.startsWith("c_")) {
                        continue;
                    }

                    // A category with no .png, .gif or .jpg file never gets a map entry, so it is
                    // never listed.
                    if (fileName.endsWith(".png") || fileName.endsWith(".gif") || fileName.endsWith(".jpg")) {
                        // generate full asset name
                        path = "images/" + category + "/" + fileName;
                        imageNames = (List) categories.get(category);
                        if (imageNames == null) {
                            imageNames = new ArrayList();
                        }
                        imageNames.add(path);
                        categories.put(category, imageNames);
                    }
                }
            }
        } catch (IOException e) {
        }
    }

    public List listCategories() {

        // Uses natural String order, so uppercase letters sort before lowercase.
        List sortedNames = new ArrayList(categories.keySet());

        // sort the category names so the order is always the same
        Collections.sort(sortedNames);
        return sortedNames;
    }

    /**
     * Entries follow sorted path order, and each one is previewable.
     */
    public List getCategoryEntries(String category) {
        List entries = new ArrayList();
        List images = getCategoryImages(category);
        for (String image : (List<String>) images) {
            entries.add(new SavedImage(image, category, true));
        }
        return entries;
    }

    /**
     * Each entry carries the full file path and an empty category.
     */
    public List listSavedImages() {
        List entries = new ArrayList();
        List files = listImageFiles(new File(context.getFilesDir(), "images"));
        for (File file : (List<File>) files) {
            entries.add(new SavedImage(file.getPath(), "", true));
        }
        return entries;
    }

    /**
     * Each line is x,y,size with optional further fields. The fourth field is ignored, and the
     * fifth picks the coloring regardless of case: F is fixed, S is shade, and anything else or a
     * missing field is random. For example, 10,20,5,0,s becomes a ShadeColoring. Any exception,
     * such as a missing file, a bad number or fewer than three fields, ends parsing without being
     * reported and returns the regions read so far.
     */
    public List loadRegionsFromAssets(String imageName) {
        List regions = new ArrayList();
        // open the coloring list file, which is a csv
        try (InputStream inputStream = context.getAssets().open(imageName + ".col")) {
            InputStreamReader isReader = new InputStreamReader(inputStream);
            // Creating a BufferedReader object
            BufferedReader reader = new BufferedReader(isReader);
            String mLine;
            // Ids count from 1 in line order, and every parsed line uses one.
            int regionId = 1;
            while ((mLine = reader.readLine()) != null) {
                String[] parts = mLine.split(",");
                int x = Integer.valueOf(parts[0]);
                int y = Integer.valueOf(parts[1]);
                int size = Integer.valueOf(parts[2]);
                Coloring coloring;
                if (parts.length >= 5) {
                    String coloringType = parts[4];
                    if ("F".equalsIgnoreCase(coloringType)) {
                        coloring = new FixedColoring(regionId++, x, y, size);
                    } else if ("S".equalsIgnoreCase(coloringType)) {
                        coloring = new ShadeColoring(regionId++, x, y, size);
                    } else {
                        coloring = new RandomColoring(regionId++, x, y, size);
                    }
                } else {
                    coloring = new RandomColoring(regionId++, x, y, size);
                }
                regions.add(coloring);
            }
        } catch (Exception e) {
        }
        return regions;
    }

    /**
     * Lists every CLOSED category with its _off thumbnail, whatever its lock state.
     */
    public List listLockedEntries() {
        List entries = new ArrayList();
        List categories = listCategories();
        for (String category : (List<String>) categories) {
            if (category.endsWith("CLOSED")) {
                String thumbName = "images/" + category + "_off.png";
                entries.add(new SavedImage(thumbName, category, false));
            }
        }
        return entries;
    }

    /**
     * Reads from a file path. Lines with fewer than four fields are skipped without using an id. A
     * fourth field of 1 makes the region visible, and any other number hides it; for example,
     * 10,20,5,1 is visible. On an exception the stack trace is printed and the regions read so far
     * are returned.
     */
    public List loadRegionsFromFile(String imageName) {
        BufferedReader reader = null;
        List regions = new ArrayList();
        String mLine;
        String[] parts;

        try {
            int regionId = 1;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(imageName)));
            while ((mLine = reader.readLine()) != null) {
                parts = mLine.split(",");
                if (parts.length >= 4) {
                    int x = Integer.valueOf(parts[0]);
                    int y = Integer.valueOf(parts[1]);
                    int size = Integer.valueOf(parts[2]);
                    int colored = Integer.valueOf(parts[3]);
                    boolean visible = colored == 1;
                    regions.add(new ColoredRegion(regionId++, x, y, size, visible));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                // If opening the file failed, reader is still null, and the resulting exception is
                // swallowed by the empty catch.
                reader.close();
            } catch (Exception e) {
            }
        }

        return regions;
    }
}
