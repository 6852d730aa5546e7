/*
 * Shows a finished image and lets the user share it or go home. onCreate shows
 * AppState.FinalBitmap and keeps the path from the "FinalURI" extra, which onClick later turns
 * into the shared file. The bitmap and the path arrive by separate routes, so a caller sets
 * AppState.FinalBitmap before starting this activity, as SaakThikaMuchapp.openFinal does.
 */
package com.bralelio.penceel.Bewarsi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.R;

import java.io.File;

/**
 * Final screen: shows the saved image handed over in AppState.FinalBitmap, shares the file
 * named by the "FinalURI" extra, and goes home.
 */
public class MukliMuchkonduKutko extends AppCompatActivity implements View.OnClickListener {
    String FinalURI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        // Read once here and used only by the share branch. It is passed to new File, so it must
        // be a plain file path, which is what openFinal supplies.
        FinalURI = getIntent().getStringExtra("FinalURI");
        ((ImageView) findViewById(R.id.imgFinal)).setImageBitmap(AppState.FinalBitmap);
        findViewById(R.id.txtShare).setOnClickListener(this);
        findViewById(R.id.txtHome).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtShare:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(FinalURI)));
                startActivity(Intent.createChooser(share, "Share Image"));
                break;
            case R.id.txtHome:
                finish();
                // finish removes this screen, so Back from the new home screen does not return to
                // it.
                startActivity(new Intent(this, SooleMaga.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }
}
