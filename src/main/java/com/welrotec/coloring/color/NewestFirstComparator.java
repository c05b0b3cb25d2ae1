/*
 * Orders files from most to least recently modified, used when listing saved images.
 */
package com.welrotec.coloring.color;

import java.io.File;
import java.util.Comparator;

/**
 * Comparator for ordering the image file by the most recently modified.
 */
class NewestFirstComparator implements Comparator {
    final ImageCatalog catalog;

    NewestFirstComparator(ImageCatalog imageCatalog) {
        catalog = imageCatalog;
    }

    /**
     * For example, a modified at 2000 and b at 1000 gives -1, so a comes first; equal times give
     * 0.
     */
    public int compareByModified(File a, File b) {
        return a.lastModified() > b.lastModified() ? -1 : (a.lastModified() < b.lastModified() ? 1 : 0);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByModified((File) lhs, (File) rhs);
    }
}
