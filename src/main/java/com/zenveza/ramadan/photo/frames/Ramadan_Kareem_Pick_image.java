/*
 * onCreate sends the pick request under a fixed code, and onActivityResult forwards only a
 * successful answer that carries a URI, passing that URI to the editor as its intent data.
 */
package com.zenveza.ramadan.photo.frames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: asks the system for a photo and opens the editor on the picked one; closes either way.
 */
public class Ramadan_Kareem_Pick_image extends Activity {

    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every check must pass; a cancel, a null intent or an answer without a URI starts
        // nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, Ramadann_PhotoFrames_Photo_Editor_Activity.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
        // Runs on every result, so the launcher does not stay behind the editor.
        finish();
    }
}
