// Stand-in for the obfuscated colour picker's listener (yuku.ambilwarna.i).
package yuku.ambilwarna;

/**
 * Told how a colour picker dialog ended.
 */
public interface i {

    /**
     * The picker was cancelled.
     */
    void a(a dialog);

    /**
     * The given opaque colour was chosen.
     */
    void a(a dialog, int color);
}
