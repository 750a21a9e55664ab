/*
 * Shows a progress dialog built from the progress layout in the NewDialog style, keeping the last
 * one shown for later access. The shorter show overloads fill in no message, non-cancelable and no
 * cancel listener before delegating to the four-argument form.
 */
package com.evtara;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class FullProgress {
    /**
     * Holds only the most recent dialog; each show call overwrites it.
     */
    private Dialog dialog;

    public Dialog show(Context context) {
        return show(context, null);
    }

    public Dialog show(Context context, CharSequence message) {
        return show(context, message, false);
    }

    public Dialog show(Context context, CharSequence message, boolean cancelable) {
        return show(context, message, cancelable, null);
    }

    public Dialog show(Context context, CharSequence message,
                                     boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        final LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.progress, null);

        dialog = new Dialog(context,R.style.NewDialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);

        dialog.show();
        return dialog;
    }

    /**
     * Returns null until show has been called at least once.
     */
    public Dialog getDialog(){
        return dialog;
    }
}
