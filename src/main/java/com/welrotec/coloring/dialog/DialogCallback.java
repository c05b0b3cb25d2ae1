/*
 * Hook that DeleteListener invokes once an image's files are deleted.
 */
package com.welrotec.coloring.dialog;

public interface DialogCallback {
    void onAction();
}
