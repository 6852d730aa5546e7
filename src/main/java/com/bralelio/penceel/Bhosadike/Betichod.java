package com.bralelio.penceel.Bhosadike;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.R;

public class Betichod extends AppCompatActivity {
    /**
     * Set to the newest instance on every onCreate. It is not cleared anywhere in this class.
     */
    public static AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        activity=this;
        // The new object is not stored in any field.
        new AddOptimization(this);

        // This runs on every onCreate, including recreation, so the container always ends up
        // holding a fresh BlendFragment.
        BlendFragment c = new BlendFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.MainContainer, c);
        ft.commit();
    }

    /**
     * Passes uri as the intent data. No FLAG_ACTIVITY_NEW_TASK is added, so context should be an
     * Activity.
     */
    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, Betichod.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Does not call super, so back is ignored unless the container shows a BlendFragment. In that case
     * this activity closes and SooleMaga opens.
     */
    public void onBackPressed(){
        Fragment f  = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        FragmentManager fm = getSupportFragmentManager();
        if (f instanceof BlendFragment ){
            finish();
            startActivity(new Intent(Betichod.this, SooleMaga.class));
            // This has to come right after startActivity for the slide animation to apply to this
            // switch.
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
