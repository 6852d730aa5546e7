/*
 * Shows one ColorSketchFragment screen and decides what the back key does while it is up. onCreate
 * sets the layout and stores this instance in the static activity field. It then builds
 * AddOptimization with that instance and puts a new ColorSketchFragment into MainContainer.
 * startWithUri opens this activity from any Context, with the image Uri as intent data.
 */
package com.bralelio.penceel.BogaKhaa.Booni;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.BogaKhaa.ColorSketchFragment;
import com.bralelio.penceel.R;

/**
 * Hosts ColorSketchFragment in MainContainer and routes back presses to it.
 */
public class ChodonBoiraagi extends FragmentActivity
{
    /**
     * Static, so the bitmap outlives any single instance of this activity and other classes can
     * reach it without a reference to one.
     */
    public static Bitmap bmpBlend;
    public static FragmentActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_result_activity);
        // Set before AddOptimization is built, so it already points at this instance when
        // AddOptimization receives it. A later onCreate overwrites it with the newer instance.
        activity = this;
        AddOptimization AddOptimization = new AddOptimization(activity);
        ColorSketchFragment colorSketchFragment = new ColorSketchFragment();
        // There is no savedInstanceState check, so on recreation the restored fragment is swapped
        // for a fresh one; replace keeps a single fragment in MainContainer.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, colorSketchFragment).commit();
    }

    public static void startWithUri(Context context, Uri imageUri)
    {
        Intent intent = new Intent(context, ChodonBoiraagi.class);
        intent.setData(imageUri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);

        FragmentManager fm = getSupportFragmentManager();

        // While ColorSketchFragment is showing, back goes only to ColorSketchFragment.ManageBackPress and the default
        // finish is skipped. Any other fragment gets the default behaviour.
        if (fragment instanceof ColorSketchFragment)
        {
            ColorSketchFragment.ManageBackPress();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
