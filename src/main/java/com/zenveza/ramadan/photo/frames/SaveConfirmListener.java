/*
 * Runs when the save prompt is confirmed. It locks the editor into its final state, flattens
 * frameLayout into resultBitmap, shows that in mainImage, writes it as a PNG through saveBitmap,
 * and then shows an ad. It reaches every activity field through the SaveClickListener it holds.
 */
package com.zenveza.ramadan.photo.frames;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import ads.AdHelper;

class SaveConfirmListener implements DialogInterface.OnClickListener {
    final SaveClickListener clickListener;

    SaveConfirmListener(SaveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Share takes the place of ok, save and add, and state 4 marks the picture as finished.
        clickListener.activity.shareButton.setVisibility(View.VISIBLE);
        clickListener.activity.okButton.setVisibility(View.GONE);
        clickListener.activity.saveButton.setVisibility(View.GONE);
        clickListener.activity.addButton.setVisibility(View.GONE);
        clickListener.activity.state = 4;
        // Captures the same way as the ok button, copying the cache before disabling it releases
        // it.
        clickListener.activity.frameLayout.setDrawingCacheEnabled(true);
        clickListener.activity.frameLayout.buildDrawingCache(true);
        clickListener.activity.resultBitmap = Bitmap.createBitmap(clickListener.activity.frameLayout.getDrawingCache());
        clickListener.activity.frameLayout.setDrawingCacheEnabled(false);
        clickListener.activity.okButton.clearAnimation();

        clickListener.activity.displayedBitmap = clickListener.activity.resultBitmap;
        clickListener.previewImage.setVisibility(View.VISIBLE);
        clickListener.activity.mainImage.setImageBitmap(clickListener.activity.resultBitmap);
        clickListener.activity.saveBitmap(clickListener.activity.resultBitmap);
        clickListener.activity.saveButton.clearAnimation();
        // The buttons hidden above are also disabled.
        clickListener.activity.addButton.setEnabled(false);
        clickListener.activity.saveButton.setEnabled(false);
        clickListener.activity.okButton.setEnabled(false);
        // The success toast appears whatever the write did, because saveBitmap drops IOExceptions
        // without reporting them.
        Toast.makeText(clickListener.activity, "Save Successfully", Toast.LENGTH_SHORT).show();
        AdHelper.show(clickListener.activity);
    }
}
