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
 * Hosts Chod in MainContainer. Going back from it leads to SooleMaga.
 */
public class Chodhru extends AppCompatActivity
{
    public static AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Stored statically before AddOptimization receives it.
        activity = this;

        AddOptimization AddOptimization = new AddOptimization(activity);

        Chod DBFragment = new Chod();
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, DBFragment).commit();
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

        // From Chod or Maderchod, back closes this activity and opens SooleMaga with a right-in,
        // left-out slide. With any other fragment back does nothing, because super is never
        // called.
        if (fragment instanceof Chod){
            finish();
            Intent i = new Intent(this, SooleMaga.class);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
        else if (fragment instanceof Maderchod){
            finish();
            Intent i = new Intent(this, SooleMaga.class);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
