/*
 * Tests PaletteAdapter: custom colours written with encodeColors must be read back by a new custom
 * palette through the customColors preference, and the selected swatch gets its own box drawable.
 */
package com.welrotec.coloring.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.welrotec.coloring.Drawables;
import com.welrotec.coloring.palette.PaletteType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaletteAdapterTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void customColoursEncodedAreReadBackByANewCustomPalette() {
        PaletteAdapter custom = new PaletteAdapter(app, PaletteType.CUSTOM);
        // 0xFF00000F checks that leading zero digits survive encoding, and the half-transparent
        // 0x80FF8000 must come back opaque as 0xFFFF8000.
        custom.setColor(0, 0xFF00000F); // leading zeros
        custom.setColor(31, 0x80FF8000); // half transparent: kept opaque
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("customColors", custom.encodeColors()).commit();

        PaletteAdapter read = new PaletteAdapter(app, PaletteType.CUSTOM);
        // A custom palette has 32 slots; slot 1 was never set and reads back as opaque white.
        assertEquals(32, read.getCount());
        assertEquals(0xFF00000F, read.getItem(0));
        assertEquals(0xFFFFFFFF, read.getItem(1));
        assertEquals(0xFFFF8000, read.getItem(31));
    }

    @Test
    public void selectedSwatchShowsItsOwnColourInTheSelectedBox() {
        PaletteAdapter palette = new PaletteAdapter(app, PaletteType.PALETTE_2);
        palette.setSelected(3);
        GridView grid = new GridView(app);
        GradientDrawable selected = null, other = null;
        for (int i = 0; i < palette.getCount(); i++) {
            // Each getView call with no view to reuse creates a new row, so the backgrounds of
            // positions 3 and 4 are separate drawables.
            GradientDrawable box = (GradientDrawable) palette.getView(i, null, grid).getBackground();
            if (i == 3) selected = box;
            if (i == 4) other = box;
        }
        // Only the selected swatch is built from box_selected, and it is filled with that swatch's
        // own colour.
        assertEquals(palette.getItem(3), selected.getColor().getDefaultColor());
        assertEquals(Drawables.box_selected, shadowOf(selected).getCreatedFromResId());
        assertEquals(Drawables.box, shadowOf(other).getCreatedFromResId());
    }
}
