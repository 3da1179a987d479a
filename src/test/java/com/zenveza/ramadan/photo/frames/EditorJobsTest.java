/*
 * Drives the app end to end under Robolectric with native graphics, so bitmaps hold real pixels
 * that can be compared. start() lets the launcher send its pick request, writes a 200x150 blue PNG
 * to the cache, answers with that file's URI and builds the editor from the intent the launcher
 * then starts. The helpers press views and idle the main looper so posted work has run before any
 * assertion. They also feed multi-pointer touches to the photo view, read back its image matrix,
 * and answer the latest alert dialog after checking its message.
 */
package com.zenveza.ramadan.photo.frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Each job of the app, run from the launcher as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {

    /**
     * Filled by start(); tests that need the launcher alone build it themselves.
     */
    private Ramadan_Kareem_Pick_image launcher;
    private Ramadann_PhotoFrames_Photo_Editor_Activity editor;

    /** Starts the launcher and answers its request with a 200x150 blue photo, as the picker would. */
    private void start() throws IOException {
        // setup() runs create, start and resume, so onCreate has already fired the pick request by
        // the time get() returns.
        launcher = Robolectric.buildActivity(Ramadan_Kareem_Pick_image.class).setup().get();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        File photo = new File(launcher.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the answer to onActivityResult under the request's own code, so the launcher's
        // code check passes.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The editor is built from the exact intent the launcher started, so it receives the photo
        // URI just as the app passes it.
        editor = Robolectric.buildActivity(Ramadann_PhotoFrames_Photo_Editor_Activity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    private View view(int id) {
        return editor.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling runs anything the click posted, such as dialog or visibility changes, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the frame list and taps its first thumbnail. */
    private void pickFirstFrame() {
        // The list must be shown and laid out before getChildAt(0) below can find a thumbnail to
        // tap.
        click(R.id.add);
        ((RecyclerView) view(R.id.horizontal_recycler_view)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends a touch event with one pointer per x, y pair to the photo. */
    private void touch(int action, float... xy) {
        // One pointer per x, y pair; a trailing odd value would be ignored by the integer
        // division.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The event goes straight to the photo view with pointer ids 0, 1 and so on, and with
        // times, meta state, device and flags all zero.
        view(R.id.imgper).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length,
                properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private float[] photoMaps(float x, float y) {
        float[] point = {x, y};
        ((ImageView) view(R.id.imgper)).getImageMatrix().mapPoints(point);
        return point;
    }

    private Bitmap shownIn(int id) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails here with a
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) view(id)).getDrawable()).getBitmap();
    }

    private Bitmap firstFrame() {
        return BitmapFactory.decodeResource(editor.getResources(), R.mipmap.ramadann_frames_1);
    }

    private void answer(String message, int button) {
        // Takes the most recently shown dialog, so each call answers whichever prompt the last
        // action opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File savedFolder() {
        // Saves are looked for in a folder named after the app inside the private files directory.
        return new File(editor.getFilesDir(), editor.getString(R.string.app_name));
    }

    @Test
    public void pickedPhotoOpensTheEditor() throws IOException {
        start();
        // The launcher finishes after handing over the photo.
        assertTrue(launcher.isFinishing());
        Bitmap shown = shownIn(R.id.imgper);
        assertEquals(200, shown.getWidth());
        // A blue pixel confirms that the file was decoded, not merely that some bitmap was set.
        assertEquals(Color.BLUE, shown.getPixel(10, 10));
        assertEquals(View.VISIBLE, view(R.id.RightMenuOptions).getVisibility());
    }

    @Test
    public void cancelledPickClosesTheLauncher() {
        launcher = Robolectric.buildActivity(Ramadan_Kareem_Pick_image.class).setup().get();
        Intent pick = shadowOf(launcher).getNextStartedActivityForResult().intent;
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(launcher.isFinishing());
        // The picker stays the last activity started: no editor follows it.
        assertEquals(pick, shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void editorOnAPhotoThatCannotBeOpenedSaysSoAndCloses() {
        Intent intent = new Intent().setData(Uri.fromFile(new File("/no/such/photo.png")));
        editor = Robolectric.buildActivity(Ramadann_PhotoFrames_Photo_Editor_Activity.class, intent).setup().get();
        assertEquals("Could not open the photo", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void addShowsTheFrameList() throws IOException {
        start();
        click(R.id.add);
        RecyclerView list = (RecyclerView) view(R.id.horizontal_recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The adapter offers 25 frames.
        assertEquals(25, list.getAdapter().getItemCount());
        // Children exist only once the list has been laid out, so this shows that thumbnails were
        // actually bound.
        assertTrue(list.getChildCount() > 0);
    }

    @Test
    public void thumbnailTapPutsTheFrameOverThePhoto() throws IOException {
        start();
        pickFirstFrame();
        assertEquals(View.VISIBLE, view(R.id.imag).getVisibility());
        // sameAs compares every pixel with the decoded first frame resource, so a scaled or
        // recoloured copy would fail.
        assertTrue(shownIn(R.id.imag).sameAs(firstFrame()));
        assertEquals(View.VISIBLE, view(R.id.save).getVisibility());
        assertEquals(View.GONE, view(R.id.horizontal_recycler_view).getVisibility());
    }

    @Test
    public void oneFingerDragsThePhotoByItsOffset() throws IOException {
        start();
        // With one finger, only the movement since the down event counts.
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 90);
        // The photo's origin lands at the finger's offset of (30, -10), which holds only if the
        // matrix started by mapping the origin to itself.
        assertArrayEquals(new float[] {30, -10}, photoMaps(0, 0), 0.01f);
    }

    @Test
    public void twoFingersScaleAboutTheirMidpointAndTurnAboutTheCentre() throws IOException {
        start();
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // The pointer index shifted into the action marks the second pair, (200, 100), as the
        // finger going down; the spread is 100 and the midpoint is (150, 100).
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        // The spread doubles to 200 around the same midpoint, giving scale 2: (150, 100) stays put
        // and (160, 100) moves to 150 + 2 * 10 = 170.
        touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertArrayEquals(new float[] {150, 100}, photoMaps(150, 100), 0.01f);
        assertArrayEquals(new float[] {170, 100}, photoMaps(160, 100), 0.01f);

        // Same spread, the line between the fingers turned from horizontal to vertical: 90 degrees.
        touch(MotionEvent.ACTION_MOVE, 150, 50, 150, 150);
        // The centre is taken from the measured size; integer division drops half a pixel on odd
        // sizes.
        float x = view(R.id.imgper).getMeasuredWidth() / 2;
        float y = view(R.id.imgper).getMeasuredHeight() / 2;
        // Spread 100 again means scale 1 against the pointer-down spread, so the test expects each
        // move measured from the state at pointer-down, leaving only the turn, which must fix the
        // centre.
        assertArrayEquals(new float[] {x, y}, photoMaps(x, y), 0.01f);
        // A 90 degree turn with y pointing down sends a point 10 to the right of the centre to 10
        // below it.
        assertArrayEquals(new float[] {x, y + 10}, photoMaps(x + 10, y), 0.01f);
    }

    @Test
    public void okRefusesUntilAFrameIsChosenThenCapturesPhotoAndFrame() throws IOException {
        start();
        click(R.id.okbtn);
        // Without a frame, OK only shows a toast and leaves the overlay view hidden.
        assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.imag).getVisibility());

        pickFirstFrame();
        click(R.id.okbtn);
        Bitmap captured = shownIn(R.id.imag);
        // The capture is sized to the frame layout, not to the photo or the frame bitmap.
        assertEquals(view(R.id.framel).getWidth(), captured.getWidth());
        assertEquals(view(R.id.framel).getHeight(), captured.getHeight());
        // Near the corner the frame is drawn over the photo, so the capture matches the frame's
        // own corner pixel.
        assertEquals(firstFrame().getPixel(0, 0), captured.getPixel(5, 5));
        // (100, 75) is the middle of the 200x150 photo at its untouched position, and the test
        // expects the photo to show through the frame there.
        assertEquals(Color.BLUE, captured.getPixel(100, 75));
    }

    @Test
    public void saveWritesOnePngOfTheFrameLayoutAndLeavesOnlyShare() throws IOException {
        start();
        pickFirstFrame();
        click(R.id.save);
        answer("Save drawing to device Gallery?", DialogInterface.BUTTON_POSITIVE);
        File[] saved = savedFolder().listFiles();
        assertEquals(1, saved.length);
        // The name must be IMG_, then digits, then .png.
        assertTrue(saved[0].getName().matches("IMG_\\d+\\.png"));
        byte[] png = Files.readAllBytes(saved[0].toPath());
        // ISO-8859-1 maps each byte to one char; splitting with limit -1 keeps trailing pieces, so
        // pieces minus one counts IEND markers, and exactly one means a single image was written.
        assertEquals(1, new String(png, StandardCharsets.ISO_8859_1).split("IEND", -1).length - 1);
        Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(view(R.id.framel).getWidth(), decoded.getWidth());
        assertEquals(view(R.id.framel).getHeight(), decoded.getHeight());
        // After a save, every editing control is hidden and only share stays visible.
        assertEquals(View.GONE, view(R.id.okbtn).getVisibility());
        assertEquals(View.GONE, view(R.id.save).getVisibility());
        assertEquals(View.GONE, view(R.id.add).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.fb).getVisibility());
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveRefusesUntilAFrameIsChosenAndCancelChangesNothing() throws IOException {
        start();
        click(R.id.save);
        assertEquals("Please Select Frame", ShadowToast.getTextOfLatestToast());
        // With no frame chosen, save shows a toast and opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        pickFirstFrame();
        click(R.id.save);
        answer("Save drawing to device Gallery?", DialogInterface.BUTTON_NEGATIVE);
        // Cancelling must not even create the folder.
        assertFalse(savedFolder().exists());
        // A cancelled save leaves the editing controls as they were and keeps share hidden.
        assertEquals(View.VISIBLE, view(R.id.save).getVisibility());
        assertEquals(View.GONE, view(R.id.fb).getVisibility());
    }

    @Test
    public void shareSendsTheSavedPictureThroughAChooser() throws IOException {
        start();
        pickFirstFrame();
        click(R.id.save);
        answer("Save drawing to device Gallery?", DialogInterface.BUTTON_POSITIVE);
        click(R.id.fb);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels wrapped inside the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream extra carries the saved picture.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void newPhotoOpensTheLauncherAndClosesTheEditor() throws IOException {
        start();
        click(R.id.newcamera);
        // A new photo restarts from the launcher's pick request rather than reusing the editor.
        assertEquals(Ramadan_Kareem_Pick_image.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backAsksBeforeClosing() throws IOException {
        start();
        editor.onBackPressed();
        // The negative button dismisses the prompt and keeps the editor open; only the positive
        // one closes it.
        answer("Are you sure you want to close Photo Frame?", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer("Are you sure you want to close Photo Frame?", DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
