/*
 * Tests the My works screen as the user reaches it from the library tab: works saved as image
 * files are listed newest first by modification time, can be shared, deleted or continued through
 * a dialog, and archived copies are swapped back in. Every test first resets the catalog in setUp,
 * then writes works with the shared saveWork helper and only afterwards calls openMyWorks, so that
 * the list is built from files already on disk. Timestamps are set by hand because the list order
 * depends on them.
 */
package com.welrotec.coloring;

import static com.welrotec.coloring.CatalogActivityTest.CAT;
import static com.welrotec.coloring.CatalogActivityTest.bitmap;
import static com.welrotec.coloring.CatalogActivityTest.click;
import static com.welrotec.coloring.CatalogActivityTest.dialogButton;
import static com.welrotec.coloring.CatalogActivityTest.idle;
import static com.welrotec.coloring.CatalogActivityTest.regionColor;
import static com.welrotec.coloring.CatalogActivityTest.row;
import static com.welrotec.coloring.CatalogActivityTest.saveWork;
import static com.welrotec.coloring.CatalogActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ListView;

import com.welrotec.coloring.color.FileUtils;
import com.welrotec.coloring.region.SavedImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyWorksActivityTest {
    /**
     * Fragment tag of the work dialog, used both to find its buttons and to check that it survives
     * recreation.
     */
    private static final String DIALOG = "fragment_delete_continue_dialog";

    private ActivityController<MyWorksActivity> controller;
    private MyWorksActivity works;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        // Clears what earlier tests left behind so each test counts only the works it saves
        // itself.
        CatalogActivityTest.resetCatalog();
    }

    /** Opens My works the way the user does: the library's My works tab. */
    private void openMyWorks() {
        // The catalog is set up and its My works button clicked so that the intent My works starts
        // with is the one the catalog really sends, not one built here.
        CatalogActivity catalog = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        catalog.findViewById(ViewIds.btn_my_works).performClick();
        controller = Robolectric.buildActivity(MyWorksActivity.class,
                started(catalog, MyWorksActivity.class, null)).setup();
        works = controller.get();
        list = (ListView) works.findViewById(ViewIds.my_works_listview);
    }

    /**
     * List items are SavedImage objects whose name is the full file path, which is why the tests
     * compare against File.getPath().
     */
    private String name(int position) {
        return ((SavedImage) list.getItemAtPosition(position)).getName();
    }

    @Test
    public void myWorksTabListsWorksNewestFirstAndLibraryTabCloses() throws Exception {
        File cat = saveWork(CAT, Color.RED);
        File fish = saveWork("images/animals/fish.png", Color.BLUE);
        // Fixed timestamps make fish the newer work, so newest-first order puts fish at position 0
        // and cat at position 1.
        cat.setLastModified(1_000_000_000_000L);
        fish.setLastModified(2_000_000_000_000L);
        openMyWorks();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(fish.getPath(), name(0));
        assertEquals(cat.getPath(), name(1));
        // The row's thumbnail must show the red cat, checking that the image at position 1 is
        // drawn from the right file.
        assertEquals(Color.RED, regionColor(bitmap(row(list, 1).findViewById(ViewIds.image))));

        works.findViewById(ViewIds.btn_library).performClick();
        assertTrue(works.isFinishing());
    }

    @Test
    public void savedWorkCanBeSharedOrDeleted() throws Exception {
        File cat = saveWork(CAT, Color.RED);
        File fish = saveWork("images/animals/fish.png", Color.BLUE);
        // One second newer than cat, so the work opened at position 0 is fish.
        fish.setLastModified(cat.lastModified() + 1000);
        openMyWorks();

        click(list, 0);
        dialogButton(works, DIALOG, ViewIds.btn_share).performClick();
        idle();
        // Share must open ShareActivity with the path of the clicked work.
        started(works, ShareActivity.class, fish.getPath());

        click(list, 0);
        dialogButton(works, DIALOG, ViewIds.btn_delete).performClick();
        idle();
        assertFalse(fish.exists());
        // Deleting a work also removes its ".col" file beside the image, and the list drops to the
        // remaining cat.
        assertFalse(new File(fish + ".col").exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(cat.getPath(), name(0));
    }

    @Test
    public void workDialogIsShownAgainWhenTheScreenIsRecreated() throws Exception {
        saveWork(CAT, Color.RED);
        openMyWorks();
        click(list, 0);
        // Recreating the activity, as on rotation, must bring the open dialog back under the same
        // tag.
        controller.recreate();
        idle();
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(DIALOG));
    }

    @Test
    public void continuingAnArchivedCopyRestoresItAndArchivesTheCurrentWork() throws Exception {
        File current = saveWork(CAT, Color.BLUE);
        // The blue work and its ".col" are renamed with a "-1000" suffix to become an archived
        // copy, and a red work is then saved under the original name as the current work.
        File archived = new File(current + "-1000");
        current.renameTo(archived);
        new File(current + ".col").renameTo(new File(current + ".col-1000"));
        saveWork(CAT, Color.RED);
        // One second older than the current work, so the archived copy sits at position 1.
        archived.setLastModified(current.lastModified() - 1000);
        // Guards the premise of the test: the folder path must itself hold a '-', so an archive
        // suffix parsed from the wrong '-' would break the restore.
        assertTrue("a '-' in the files dir path", current.getParent().contains("-"));
        openMyWorks();
        assertEquals(archived.getPath(), name(1));

        click(list, 1);
        dialogButton(works, DIALOG, ViewIds.btn_continue).performClick();
        idle();
        started(works, ColoringActivity.class, CAT);
        // After continuing there must be exactly four files: the restored blue cat.png, the red
        // work archived under a new numeric suffix other than -1000, and the matching pair of
        // ".col" files with the same suffix.
        String[] left = current.getParentFile().list();
        Arrays.sort(left);
        assertEquals(4, left.length);
        assertEquals("cat.png", left[0]);
        assertTrue(left[1], left[1].matches("cat\\.png-\\d+") && !left[1].equals("cat.png-1000"));
        assertEquals("cat.png.col", left[2]);
        assertEquals("cat.png.col" + left[1].substring("cat.png".length()), left[3]);
        assertEquals(Color.BLUE, regionColor(BitmapFactory.decodeFile(current.getPath())));
        assertEquals(Color.RED, regionColor(BitmapFactory.decodeFile(current.getParent() + "/" + left[1])));
        // The restored ".col" is the one saved with the blue work, so its single line carries
        // Color.BLUE.
        assertEquals("60,90," + Color.BLUE + ",1\n", new String(Files.readAllBytes(
                new File(current + ".col").toPath())));

        // Going through stop and restart makes the list reload; the newly archived red copy is now
        // the newer file and comes first.
        controller.pause().stop().restart().start().resume();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(current.getParent() + "/" + left[1], name(0));
        assertEquals(current.getPath(), name(1));
    }

    /** The archive suffix starts at the first '-' of the file name; a '-' in a folder is no suffix. */
    @Test
    public void dashInAFolderIsNoArchiveSuffix() throws Exception {
        // Builds a folder named "my-works" inside the files dir to check that a '-' in the folder
        // name is not read as an archive suffix.
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getFilesDir(), "my-works");
        dir.mkdirs();
        File plain = new File(dir, "cat.png");
        plain.createNewFile();
        // A name with no suffix comes back unchanged, and the relative form keeps the dash inside
        // the folder part.
        assertEquals(plain.getPath(), FileUtils.getBaseName(plain.getPath()));
        assertEquals("my-works/cat.png", FileUtils.getBaseNameInFilesDir(context, plain.getPath()));
        // Restoring a file that has no suffix must leave the folder holding only that file.
        FileUtils.restoreArchivedFile(plain.getPath());
        assertEquals(Arrays.asList("cat.png"), Arrays.asList(dir.list()));
    }
}
