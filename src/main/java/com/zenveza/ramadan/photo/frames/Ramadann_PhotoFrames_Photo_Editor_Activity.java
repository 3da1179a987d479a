/*
 * Lets the user lay one of 25 bundled frame images over a photo from the launching intent, drag,
 * pinch-zoom and twist that photo, then flatten the frame layout into one bitmap. onCreate loads
 * the photo, fills a horizontal frame strip and wires each button. Picking a frame in FrameAdapter
 * moves state from 1 to 2, ok captures a preview (state 3), and the save dialog listeners capture
 * again, write a PNG to app storage and reveal sharing (state 4). The touch handler keeps its
 * gesture state in imageMatrix, savedMatrix, mode and the pinch fields between events.
 */
package com.zenveza.ramadan.photo.frames;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ads.AdHelper;

/**
 * The activity also holds state for other classes: SaveClickListener and SaveConfirmListener read
 * and write its package-visible fields (state, buttons, frameLayout, resultBitmap) directly, so
 * renaming these fields or making them private breaks those classes.
 */
public class Ramadann_PhotoFrames_Photo_Editor_Activity extends Activity {

    ImageView addButton;
    Context context;
    File savedFile;
    ImageView okButton;
    /**
     * imageMatrix is the live transform on the photo view. savedMatrix is a snapshot taken when a
     * gesture starts, so each move is computed from that snapshot rather than added onto the
     * previous move.
     */
    Matrix imageMatrix;
    Matrix savedMatrix;
    Bitmap originalBitmap;
    Bitmap scaledBitmap;
    Bitmap displayedBitmap;
    /**
     * resultBitmap holds the latest flattened capture of frameLayout; the ok button and the save
     * confirmation overwrite it, and sharing reads it.
     */
    Bitmap resultBitmap;

    /**
     * Editing stage flag: 1 blocks the ok and save buttons with a prompt, 2 is set when a frame is
     * picked, 3 after ok, 4 after save; the editor starts at 1, with no frame chosen.
     */
    int state = 1;
    ImageView saveButton;
    ImageView cameraButton;
    /**
     * lastTouch is where the first finger went down; midPoint is the centre between two fingers
     * and serves as the zoom pivot.
     */
    PointF lastTouch;
    PointF midPoint;
    FrameLayout frameLayout;
    ImageView mainImage;
    ImageView shareButton;
    private FrameAdapter frameAdapter;
    private RecyclerView frameRecyclerView;
    /**
     * A raw list of Integer resource ids in frame order, handed to FrameAdapter as its item list.
     */
    private ArrayList frameIds;
    /**
     * True while the frame strip is shown; the add button opens the strip only when this is false,
     * and a frame pick closes it only when this is true.
     */
    Boolean recyclerVisible;
    /**
     * startDist is the finger spacing when the second pointer went down. startAngle is the angle
     * of the two-finger line in degrees at that moment, and currentAngle is that angle now.
     */
    float startDist, startAngle, currentAngle;
    LinearLayout rightMenu;
    int[] frameResIds = {
            R.mipmap.ramadann_frames_1, R.mipmap.ramadann_frames_2, R.mipmap.ramadann_frames_3,
            R.mipmap.ramadann_frames_4, R.mipmap.ramadann_frames_5, R.mipmap.ramadann_frames_6,
            R.mipmap.ramadann_frames_7, R.mipmap.ramadann_frames_8, R.mipmap.ramadann_frames_9,
            R.mipmap.ramadann_frames_10, R.mipmap.ramadann_frames_11, R.mipmap.ramadann_frames_12,
            R.mipmap.ramadann_frames_13, R.mipmap.ramadann_frames_14, R.mipmap.ramadann_frames_15,
            R.mipmap.ramadann_frames_16, R.mipmap.ramadann_frames_17, R.mipmap.ramadann_frames_18,
            R.mipmap.ramadann_frames_19, R.mipmap.ramadann_frames_20, R.mipmap.ramadann_frames_21,
            R.mipmap.ramadann_frames_22, R.mipmap.ramadann_frames_23, R.mipmap.ramadann_frames_24,
            R.mipmap.ramadann_frames_25};

    /**
     * Gesture mode: 0 idle, 1 one-finger drag, 2 pinch zoom and rotate.
     */
    int mode;
    /**
     * Non-null only from a second pointer going down until the next pointer up or fresh first
     * touch; while it is set, moves also rotate.
     */
    float[] pointerCoords;
    Boolean animationShown;


    /**
     * Compresses the bitmap to PNG in memory, then writes it to a new timestamped file in a folder
     * named after the app under internal storage; PNG is lossless, so the quality value 90 is
     * ignored. savedFile points at the target before the write, and an IOException is caught and
     * dropped, so callers are not told whether the write worked.
     */
    final void saveBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
        // mkdirs creates the folder on the first save; later saves reuse it.
        File file = new File(getFilesDir(), getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        String timestamp = Long.toString(System.currentTimeMillis());
        // The millisecond timestamp gives each save its own file name.
        savedFile = new File(file, "IMG_" + timestamp + ".png");
        try {
            file.createNewFile();
            // The file receives the argument's compressed PNG, once.
            FileOutputStream fileOutputStream = new FileOutputStream(savedFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException ignored) {
        }
    }
    @Override
    public void onBackPressed() {
        // Back does not leave at once: Yes finishes the activity, and No, with its null listener,
        // only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing Editor")
                .setMessage("Are you sure you want to close Photo Frame?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener()

                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Gesture state starts idle, with identity matrices and no second pointer, before any
        // touch can arrive.
        this.imageMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.lastTouch = new PointF();
        this.midPoint = new PointF();
        this.startDist = 1.0f;
        this.mode = 0;
        this.pointerCoords = null;
        this.startAngle = 0.0f;
        this.currentAngle = 0.0f;
        this.recyclerVisible = false;
        this.animationShown = false;
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.ramadann_frames_main_activity);
        // Starts the ads SDK with an empty completion callback; AdHelper.load is given this
        // activity, and AdHelper.show is called later from the camera button and the save
        // confirmation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        AdHelper.load(this);
        this.frameRecyclerView = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        this.frameIds = new ArrayList();
        this.frameIds.add(R.mipmap.ramadann_frames_1);
        this.frameIds.add(R.mipmap.ramadann_frames_2);
        this.frameIds.add(R.mipmap.ramadann_frames_3);
        this.frameIds.add(R.mipmap.ramadann_frames_4);
        this.frameIds.add(R.mipmap.ramadann_frames_5);
        this.frameIds.add(R.mipmap.ramadann_frames_6);
        this.frameIds.add(R.mipmap.ramadann_frames_7);
        this.frameIds.add(R.mipmap.ramadann_frames_8);
        this.frameIds.add(R.mipmap.ramadann_frames_9);
        this.frameIds.add(R.mipmap.ramadann_frames_10);
        this.frameIds.add(R.mipmap.ramadann_frames_11);
        this.frameIds.add(R.mipmap.ramadann_frames_12);
        this.frameIds.add(R.mipmap.ramadann_frames_13);
        this.frameIds.add(R.mipmap.ramadann_frames_14);
        this.frameIds.add(R.mipmap.ramadann_frames_15);
        this.frameIds.add(R.mipmap.ramadann_frames_16);
        this.frameIds.add(R.mipmap.ramadann_frames_17);
        this.frameIds.add(R.mipmap.ramadann_frames_18);
        this.frameIds.add(R.mipmap.ramadann_frames_19);
        this.frameIds.add(R.mipmap.ramadann_frames_20);
        this.frameIds.add(R.mipmap.ramadann_frames_21);
        this.frameIds.add(R.mipmap.ramadann_frames_22);
        this.frameIds.add(R.mipmap.ramadann_frames_23);
        this.frameIds.add(R.mipmap.ramadann_frames_24);
        this.frameIds.add(R.mipmap.ramadann_frames_25);

        // FrameAdapter keeps this list itself, not a copy, and reads it by position on every bind.
        this.frameAdapter = new FrameAdapter(this.frameIds);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.frameRecyclerView.setLayoutManager(linearLayoutManager);
        this.frameRecyclerView.setAdapter(this.frameAdapter);
        this.context = getBaseContext();
        this.frameLayout = (FrameLayout) findViewById(R.id.framel);
        this.rightMenu = (LinearLayout) findViewById(R.id.RightMenuOptions);
        this.mainImage = (ImageView) findViewById(R.id.imag);
        Intent intent = getIntent();
        // The photo comes only from the intent's data URI; with no URI or a failed open,
        // originalBitmap stays null and the editor says so and closes.
        if (intent != null&&intent.getData()!=null){
            // try-with-resources closes the stream even if decoding fails; decodeStream returns
            // null for data it cannot decode, which ends in the same toast and close below.
            try (InputStream inputStream = getContentResolver().openInputStream(intent.getData())) {
                this.originalBitmap = BitmapFactory.decodeStream(inputStream);
            } catch (IOException e){
                e.printStackTrace();
            }
        }
        if (this.originalBitmap == null) {
            Toast.makeText(this, "Could not open the photo", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // A same-size copy of the original.
        this.scaledBitmap = Bitmap.createScaledBitmap(this.originalBitmap, this.originalBitmap.getWidth(),
                this.originalBitmap.getHeight(), true);
        // The photo view takes the touch gestures; this local is also used by the ok listener and
        // passed to SaveClickListener, and both make it visible.
        ImageView previewImage = (ImageView) findViewById(R.id.imgper);
        previewImage.setImageBitmap(this.scaledBitmap);
        // Slides the right menu in once per create and sets animationShown so the animation does
        // not repeat.
        if (!this.animationShown) {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.ramadann_mubarak_button_animation_in);
            this.rightMenu.setVisibility(View.VISIBLE);
            this.rightMenu.startAnimation(loadAnimation);
            this.animationShown = true;
        }

        cameraButton = (ImageView) findViewById(R.id.newcamera);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the image picker activity, closes this editor, then shows an ad.
                Intent intent = new Intent(Ramadann_PhotoFrames_Photo_Editor_Activity.this, Ramadan_Kareem_Pick_image.class);
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.startActivity(intent);
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.finish();
                AdHelper.show(Ramadann_PhotoFrames_Photo_Editor_Activity.this);
            }
        });

        this.addButton = (ImageView) findViewById(R.id.add);
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the strip; it is hidden again only when a frame is picked in
                // FrameAdapter. bringToFront lifts it above its siblings inside its parent.
                if (!Ramadann_PhotoFrames_Photo_Editor_Activity.this.recyclerVisible) {
                    Animation loadAnimation = AnimationUtils.loadAnimation(Ramadann_PhotoFrames_Photo_Editor_Activity.this, R.anim.ramadann_mubarak_animation_in);
                    Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameRecyclerView.setVisibility(View.VISIBLE);
                    Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameRecyclerView.startAnimation(loadAnimation);
                    Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameRecyclerView.bringToFront();
                    Ramadann_PhotoFrames_Photo_Editor_Activity.this.recyclerVisible = true;
                }
            }
        });




        this.okButton = (ImageView) findViewById(R.id.okbtn);
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no frame chosen, the user is prompted and state and images stay unchanged.
                if (Ramadann_PhotoFrames_Photo_Editor_Activity.this.state == 1) {
                    Toast.makeText(Ramadann_PhotoFrames_Photo_Editor_Activity.this.context, "Please Select Frame", Toast.LENGTH_LONG).show();
                    return;
                }
                // Flattens frameLayout's current rendering into a bitmap; createBitmap copies the
                // cache before setDrawingCacheEnabled(false) discards it, so resultBitmap stays
                // valid afterwards.
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameLayout.setDrawingCacheEnabled(true);
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameLayout.buildDrawingCache(true);
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.resultBitmap = Bitmap.createBitmap(Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameLayout.getDrawingCache());
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameLayout.setDrawingCacheEnabled(false);
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.okButton.clearAnimation();
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.state = 3;
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.displayedBitmap = Ramadann_PhotoFrames_Photo_Editor_Activity.this.resultBitmap;
                previewImage.setVisibility(View.VISIBLE);
                // mainImage now shows the flattened picture instead of the bare frame; save still
                // works in state 3, and picking another frame puts a frame back and sets state 2.
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.mainImage.setImageBitmap(Ramadann_PhotoFrames_Photo_Editor_Activity.this.resultBitmap);
            }
        });
        this.saveButton = (ImageView) findViewById(R.id.save);
        // Save logic lives in SaveClickListener, which receives this activity and the photo view.
        this.saveButton.setOnClickListener(new SaveClickListener(this, previewImage));

        previewImage.setOnTouchListener(new View.OnTouchListener() {
            // Midpoint of the first two pointers: (100,200) and (300,400) give (200,300).
            private void calcMidPoint(PointF pointF, MotionEvent motionEvent) {
                pointF.set((motionEvent.getX(0) + motionEvent.getX(1))
                        / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
            }

            // Angle in degrees of the line from pointer 1 to pointer 0, from -180 to 180 as atan2
            // returns it.
            private float angle(MotionEvent motionEvent) {
                return (float) Math.toDegrees(
                        Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
            }

            // Straight-line distance between the first two pointers: dx 30 and dy 40 give 50.
            private float spacing(MotionEvent motionEvent) {
                float dx = motionEvent.getX(0) - motionEvent.getX(1);
                float dy = motionEvent.getY(0) - motionEvent.getY(1);
                return (float) Math.sqrt((dx * dx) + (dy * dy));
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ImageView imageView = (ImageView) v;
                // Masking drops the pointer index bits, so secondary pointer downs and ups match
                // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // A first finger starts a drag from the current transform.
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.savedMatrix.set(Ramadann_PhotoFrames_Photo_Editor_Activity.this.imageMatrix);
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.lastTouch.set(event.getX(), event.getY());
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.mode = 1;
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.pointerCoords = null;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any finger ends the gesture; a finger still down then does
                        // nothing until a new ACTION_DOWN starts a drag.
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.mode = 0;
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.pointerCoords = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (Ramadann_PhotoFrames_Photo_Editor_Activity.this.mode == 1) {
                            // Drag rebuilds from the snapshot and moves by the total offset since
                            // touch down: down at (100,100) and now at (130,80) moves by (30,-20).
                            Ramadann_PhotoFrames_Photo_Editor_Activity.this.imageMatrix.set(Ramadann_PhotoFrames_Photo_Editor_Activity.this.savedMatrix);
                            Ramadann_PhotoFrames_Photo_Editor_Activity.this.imageMatrix.postTranslate(event.getX() - Ramadann_PhotoFrames_Photo_Editor_Activity.this.lastTouch.x, event.getY() - Ramadann_PhotoFrames_Photo_Editor_Activity.this.lastTouch.y);
                        } else if (Ramadann_PhotoFrames_Photo_Editor_Activity.this.mode == 2 && event.getPointerCount() == 2) {
                            float spacing = spacing(event);
                            Ramadann_PhotoFrames_Photo_Editor_Activity.this.imageMatrix.set(Ramadann_PhotoFrames_Photo_Editor_Activity.this.savedMatrix);
                            // Scales only while the fingers are more than 10 pixels apart, by
                            // current spacing over starting spacing: 100 at the start and 150 now
                            // gives 1.5 about the starting midpoint.
                            if (spacing > 10.0f) {
                                float scale = spacing / Ramadann_PhotoFrames_Photo_Editor_Activity.this.startDist;
                                Ramadann_PhotoFrames_Photo_Editor_Activity.this.imageMatrix.postScale(scale, scale, Ramadann_PhotoFrames_Photo_Editor_Activity.this.midPoint.x, Ramadann_PhotoFrames_Photo_Editor_Activity.this.midPoint.y);
                            }
                            // Rotation adds the angle change since the second finger went down, so
                            // going from 30 to 45 degrees rotates by 15; the pivot is the view
                            // centre, not the finger midpoint.
                            if (Ramadann_PhotoFrames_Photo_Editor_Activity.this.pointerCoords != null) {
                                Ramadann_PhotoFrames_Photo_Editor_Activity.this.currentAngle = angle(event);
                                float degrees = Ramadann_PhotoFrames_Photo_Editor_Activity.this.currentAngle - Ramadann_PhotoFrames_Photo_Editor_Activity.this.startAngle;
                                Ramadann_PhotoFrames_Photo_Editor_Activity.this.imageMatrix.postRotate(degrees, imageView.getMeasuredWidth() / 2,
                                        imageView.getMeasuredHeight() / 2);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Pinch mode starts only when the fingers are more than 10 pixels apart,
                        // so a tiny startDist never becomes the divisor; closer fingers keep the
                        // current mode. The snapshot and midpoint are taken now, so zoom and
                        // rotation are measured from this moment.
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.startDist = spacing(event);
                        if (Ramadann_PhotoFrames_Photo_Editor_Activity.this.startDist > 10.0f) {
                            Ramadann_PhotoFrames_Photo_Editor_Activity.this.savedMatrix.set(Ramadann_PhotoFrames_Photo_Editor_Activity.this.imageMatrix);
                            calcMidPoint(Ramadann_PhotoFrames_Photo_Editor_Activity.this.midPoint, event);
                            Ramadann_PhotoFrames_Photo_Editor_Activity.this.mode = 2;
                        }
                        // Set whatever the spacing, which allows rotation; startAngle is the
                        // baseline for it.
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.pointerCoords = new float[4];
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.pointerCoords[0] = event.getX(0);
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.pointerCoords[1] = event.getX(1);
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.pointerCoords[2] = event.getY(0);
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.pointerCoords[3] = event.getY(1);
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.startAngle = angle(event);
                        break;
                }
                // The matrix is applied after every event. Returning true consumes the touch
                // stream, so the following move and up events keep coming here.
                imageView.setImageMatrix(Ramadann_PhotoFrames_Photo_Editor_Activity.this.imageMatrix);
                return true;
            }
        });

        shareButton = (ImageView) findViewById(R.id.fb);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The save confirmation makes this button visible after it sets resultBitmap.
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                // insertImage adds resultBitmap to the device media store under a timestamped
                // title and returns a content URI string, which is attached as the stream.
                intent.putExtra(Intent.EXTRA_STREAM,
                        Uri.parse(MediaStore.Images.Media.insertImage(
                                Ramadann_PhotoFrames_Photo_Editor_Activity.this.getContentResolver(), resultBitmap,
                                "Title" + System.currentTimeMillis(), null)));
                intent.setType("text/plain");
                intent.setType("image/*");
                String shareText = "Ramadan Mubarak Frame\nLet me recommend you this application\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                intent.putExtra(Intent.EXTRA_SUBJECT, "Ramadan Mubarak Frame");
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // The chooser lets the user pick the target app; the subject and text go along
                // with the image.
                Ramadann_PhotoFrames_Photo_Editor_Activity.this.startActivity(Intent.createChooser(intent, "Ramadan Mubarak Frame"));
            }
        });
    }

    /**
     * Recycler adapter over frame resource ids; tapping a bound thumbnail makes that frame the
     * overlay.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        private List items;

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public FrameViewHolder(View itemView) {
                super(itemView);
                this.image = (ImageView) itemView.findViewById(R.id.txtv);
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bind((FrameViewHolder) viewHolder, i);
        }

        /**
         * Uses the position captured at bind time. A tap sets state 2, shows the frame in
         * mainImage and shows the save button, and hides the strip with an out animation if it is
         * open. Each bind sets a new listener, replacing the one left from the holder's previous
         * position.
         */
        public void bind(FrameViewHolder holder, final int position) {
            holder.image.setImageResource(((Integer) this.items.get(position)).intValue());
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Ramadann_PhotoFrames_Photo_Editor_Activity.this.state = 2;
                    Ramadann_PhotoFrames_Photo_Editor_Activity.this.mainImage.setImageResource(((Integer) FrameAdapter.this.items.get(position)).intValue());
                    Ramadann_PhotoFrames_Photo_Editor_Activity.this.mainImage.setVisibility(View.VISIBLE);
                    Ramadann_PhotoFrames_Photo_Editor_Activity.this.saveButton.setVisibility(View.VISIBLE);
                    if (Ramadann_PhotoFrames_Photo_Editor_Activity.this.recyclerVisible) {
                        Animation loadAnimation = AnimationUtils.loadAnimation(Ramadann_PhotoFrames_Photo_Editor_Activity.this, R.anim.ramadann_mubarak_animation_out);
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameRecyclerView.setVisibility(View.GONE);
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.frameRecyclerView.startAnimation(loadAnimation);
                        Ramadann_PhotoFrames_Photo_Editor_Activity.this.recyclerVisible = false;
                    }
                }
            });
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Inflated with attachToRoot false, because RecyclerView attaches the item view
            // itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.ramadann_frames_horizontalrecycler, parent, false);
            return new FrameViewHolder(inflate);
        }

        public FrameAdapter(List list) {
            this.items = list;
        }
    }

}
