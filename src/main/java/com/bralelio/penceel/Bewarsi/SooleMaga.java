/*
 * Runs the home activity. It shows HomeFragment and starts a gallery pick through the static
 * pickFromGallery. On the result it decodes the photo into AppState.bitmap and AppState.Original,
 * then opens the editor chosen by the static Cat. A caller must set Cat before the pick and relies
 * on activity pointing at the live instance. The shape editor is a fragment put on the back stack,
 * so onBackPressed pops it before it offers the exit screen.
 */
package com.bralelio.penceel.Bewarsi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.Bessha.ShapeFragment;
import com.bralelio.penceel.Bhosadike.Betichod;
import com.bralelio.penceel.BogaKhaa.Booni.ChodonBoiraagi;
import com.bralelio.penceel.Chichi.Chodhru;
import com.bralelio.penceel.Gaandu.HomeFragment;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.Kuttiya.AmiTumaraeKhortham;
import com.bralelio.penceel.R;
import com.bralelio.penceel.exit.SettingActivity;

import java.io.IOException;
import java.io.InputStream;

/**
 * Home screen. It hosts HomeFragment in MainContainer, runs the gallery pick for the tiles and opens
 * the editor that Cat names with the picked photo.
 */
public class SooleMaga extends AppCompatActivity {
    /**
     * Assigned in onCreate so the static pickFromGallery can start the pick. It is null until
     * then.
     */
    public static AppCompatActivity activity;
    /**
     * The editor the next pick opens: 1 sketch, 2 frame, 3 blend, 4 colour sketch, 5 shape.
     */
    public static int Cat;
    public static int counter;
    static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        activity = this;
        new AddOptimization(this);
        // On recreation the fragment manager restores HomeFragment itself, so replacing it here
        // again is skipped.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new HomeFragment()).commit();
        }
    }

    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a data URI leaves all state
        // unchanged.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            AppState.bitmap = decodeToDisplayWidth(uri);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Both fields refer to the same bitmap object.
        AppState.Original = AppState.bitmap;
        // A Cat outside 1 to 5 decodes the photo but opens nothing.
        switch (Cat) {
            case 1:
                Chodhru.startWithUri(this, uri);
                break;
            case 2:
                AmiTumaraeKhortham.startWithUri(this, uri);
                break;
            case 3:
                Betichod.startWithUri(this, uri);
                break;
            case 4:
                ChodonBoiraagi.startWithUri(this, uri);
                break;
            case 5:
                getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new ShapeFragment())
                        .addToBackStack(null).commit();
                break;
        }
    }

    /**
     * Decodes the picked image, scaled down so that it is at most as wide as the display.
     */
    private Bitmap decodeToDisplayWidth(Uri uri) throws IOException {
        int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight. No pixels are allocated.
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles while the next halving would still leave the width at or above
        // the display. For a 4000-pixel photo on a 1080 display, 4000/2=2000 passes, so the size
        // becomes 2. Then 4000/4=1000 fails, so the loop stops at 2 and the decode is about 2000
        // wide, which the step below scales down to 1080.
        while (options.outWidth / (options.inSampleSize * 2) >= displayWidth) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(uri, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        if (bitmap.getWidth() > displayWidth) {
            // The height keeps the aspect ratio in integer math. 2000x1500 at width 1080 gives
            // 1500*1080/2000 = 810. Math.max keeps a very wide image from rounding down to 0.
            int height = bitmap.getHeight() * displayWidth / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap, displayWidth, Math.max(1, height), true);
        }
        return bitmap;
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            // The stream is closed even when decoding throws. Each decode call opens its own
            // stream, so the two passes never share one.
            in.close();
        }
    }

    /**
     * Back closes a screen opened over HomeFragment; on HomeFragment itself it opens the exit screen.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            Intent intent = new Intent(this, SettingActivity.class);
            intent.putExtra("Exit Dialog", "Exit");
            startActivity(intent);
            finish();
        }
    }
}
