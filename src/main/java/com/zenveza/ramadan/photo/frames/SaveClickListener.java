/*
 * Handles the save button. With no frame chosen (state 1) it prompts and stops; otherwise it asks
 * for confirmation and passes itself to the Yes and Cancel listeners so they can reach the
 * activity and the photo view.
 */
package com.zenveza.ramadan.photo.frames;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener{
    final Ramadann_PhotoFrames_Photo_Editor_Activity activity;
    final ImageView previewImage;
    SaveClickListener(Ramadann_PhotoFrames_Photo_Editor_Activity activity, ImageView previewImage) {
        this.activity = activity;
        this.previewImage = previewImage;
    }

    @Override
    public void onClick(View view) {
        // Any state other than 1 opens the dialog, whether or not ok was pressed first.
        if (activity.state == 1) {
            Toast.makeText(activity.context, "Please Select Frame", Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Save drawing");
        builder.setMessage("Save drawing to device Gallery?");
        builder.setPositiveButton("Yes", new SaveConfirmListener(this));
        builder.setNegativeButton("Cancel", new SaveCancelListener(this));
        builder.show();
    }
}
