/*
 * Hosts the frame-editing screen: on a fresh start it puts a FrameFragment into
 * R.id.MainContainer, and it stores itself in the static activity field. Pressing back while
 * FrameFragment or FrameFilterFragment fills the container finishes this activity and opens
 * SooleMaga with a slide transition. With any other fragment there, or none, back does nothing.
 */
package com.bralelio.penceel.Kuttiya;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.bralelio.penceel.BabaChodaRendi.AddOptimization;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.R;

public class AmiTumaraeKhortham extends AppCompatActivity {
    /**
     * Assigned the newest instance in onCreate and not cleared anywhere in this class, so it can
     * still point at an instance that has finished.
     */
    public static AppCompatActivity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        activity=this;
        new AddOptimization(this);
        FrameFragment frameFragment = new FrameFragment();
        // Only on a fresh start: after recreation the container keeps its restored fragment.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, frameFragment).commit();
    }
    /**
     * Starts this activity from any Context, with uri attached as the Intent's data.
     */
    public static void startWithUri(Context context, Uri uri) {
        Intent intent = new Intent(context, AmiTumaraeKhortham.class);
        intent.setData(uri);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Fragment Fr = getSupportFragmentManager().findFragmentById(R.id.MainContainer);
        getSupportFragmentManager();
        // super.onBackPressed is never called, so back leaves the screen only through these two
        // branches.
        if (Fr instanceof FrameFragment) {
            finish();
            Intent i = new Intent(AmiTumaraeKhortham.this, SooleMaga.class);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else if (Fr instanceof FrameFilterFragment) {
            finish();
            Intent i = new Intent(AmiTumaraeKhortham.this, SooleMaga.class);
            startActivity(i);
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
