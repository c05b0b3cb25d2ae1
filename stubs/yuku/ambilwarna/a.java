// Stand-in for the obfuscated colour picker dialog (yuku.ambilwarna.a).
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

/**
 * Colour picker: an AlertDialog with one field (id android.R.id.edit) that takes a colour as
 * "#RRGGBB" or a colour name. OK reports it with alpha forced to 0xFF; cancel, or text that is no
 * colour, reports a cancel.
 */
public class a {
    private final AlertDialog dialog;

    /**
     * The last argument is not used: the chosen colour is always opaque.
     */
    public a(Context context, int color, i listener, boolean unused) {
        EditText field = new EditText(context);
        field.setId(android.R.id.edit);
        field.setSingleLine();
        field.setText(String.format("#%06X", color & 0xFFFFFF));
        dialog = new AlertDialog.Builder(context)
                .setView(field)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    int chosen;
                    try {
                        chosen = Color.parseColor(field.getText().toString().trim());
                    } catch (IllegalArgumentException e) {
                        listener.a(this);
                        return;
                    }
                    listener.a(this, chosen | 0xFF000000);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.a(this))
                .setOnCancelListener(d -> listener.a(this))
                .create();
    }

    /**
     * Shows the dialog.
     */
    public void c() {
        dialog.show();
    }
}
