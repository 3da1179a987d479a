/*
 * Handles the save prompt's Cancel button: it cancels the dialog and changes nothing in the
 * editor.
 */
package com.zenveza.ramadan.photo.frames;

import android.content.DialogInterface;

class SaveCancelListener implements DialogInterface.OnClickListener {
    final SaveClickListener clickListener;

    SaveCancelListener(SaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
