package com.welrotec.coloring.color;

import android.os.CountDownTimer;

import com.welrotec.coloring.Strings;

/**
 * Show progress dialog after a delay. Useful when we don't want to show it if the task completes early
 */
class DelayedDialogTimer extends CountDownTimer {
    final DelayedProgressTask task;

    DelayedDialogTimer(DelayedProgressTask task, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.task = task;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // not used
    }

    /**
     * This runs only if the whole delay passes, because onPostExecute cancels the timer. Reaching
     * it means the task is still running.
     */
    @Override
    public void onFinish() {
        task.dialog.setMessage(task.context.getString(Strings.please_wait));
        task.dialog.show();
    }
}
