/*
 * Opens the sketch flow. onCreate stores this instance in the static activity field and builds
 * AddOptimization with it, and on a first launch it places SketchFragment in MainContainer.
 * SketchFragment later swaps itself for FilterFragment in the same container, and onBackPressed
 * takes either screen to SooleMaga by finishing this activity and starting that one. startWithUri
 * launches this activity with the image Uri as intent data.
 */
package com.bralelio.penceel.Chichi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.R;

/**
 * Hosts SketchFragment in MainContainer. Going back from it leads to SooleMaga.
 */
public class Chodhru extends AppCompatActivity
{
    public static AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        activity = this;

        AddOptimization AddOptimization = new AddOptimization(activity);

        SketchFragment sketchFragment = new SketchFragment();
        // On recreation the fragment manager has already restored the earlier fragment, so adding
        // only when savedInstanceState is null keeps one fragment in MainContainer.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, sketchFragment).commit();
    }

    public static void startWithUri(Context context, Uri imageUri)
    {
        Intent intent = new Intent(context, Chodhru.class);
        intent.setData(imageUri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.MainContainer);

        FragmentManager fm = getSupportFragmentManager();

        // From SketchFragment or FilterFragment, back closes this activity and opens SooleMaga with a right-in,
        // left-out slide. With any other fragment back does nothing, because super is never
        // called.
        if (fragment instanceof SketchFragment){
            // finish only marks this activity to close after the handler returns, so starting
            // SooleMaga afterwards still works and the transition override applies to that switch.
            finish();
            Intent i = new Intent(this, SooleMaga.class);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        else if (fragment instanceof FilterFragment){
            finish();
            Intent i = new Intent(this, SooleMaga.class);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
