package com.welrotec.coloring.color;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.CountDownTimer;

/**
 * Task with a progress dialog that is not shown immediately. Use this to display dialog
 * for long running tasks that may or may not take long. Using this prevents
 * flickering effect by not showing the dialog if task finishes early.
 */
public abstract class DelayedProgressTask<T,U,V> extends
        AsyncTask<T, U, V> {
    final ProgressDialog dialog;
    private final CountDownTimer delayTimer;
    Context context;

    protected DelayedProgressTask(Context context, int delayMillis) {
        dialog = createDialog(context);
        // The timer's tick interval is one millisecond longer than its duration, so no tick fires
        // and only onFinish runs, once, after delayMillis.
        delayTimer = createDelayTimer(delayMillis);
        this.context = context;
    }

    private ProgressDialog createDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // The dialog cannot be dismissed by the user, so it stays up until the task ends.
        dialog.setCancelable(false);
        return dialog;
    }

    private CountDownTimer createDelayTimer(int delayMillis) {
        return new DelayedDialogTimer(this, delayMillis, delayMillis + 1);
    }

    @Override
    protected void onPostExecute(V t) {
        // Cancelling first stops a dialog from appearing after the task has finished. Dismiss is
        // needed only if the delay already elapsed.
        delayTimer.cancel();
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        delayTimer.start();
    }
}
