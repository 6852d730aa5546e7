package com.bralelio.penceel.BabaChodaRendi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralelio.penceel.Bewarsi.shraddha;
import com.bralelio.penceel.Gaandu.PrivacyFragment;
import com.bralelio.penceel.HaramJada.AppPreferences;
import com.bralelio.penceel.R;

public class Agreement extends AppCompatActivity implements View.OnClickListener {
    Button btncondition;
    CheckBox cbcondition;
    TextView tvcondition;
    RelativeLayout MainContainer;
    AppPreferences appPrefs;
    /**
     * Replaces the content of MainContainer with a PrivacyFragment fragment. The back stack entry lets Back
     * return to the previous content.
     */
    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager=getSupportFragmentManager();
        PrivacyFragment privacyFragment=new PrivacyFragment();
        fragmentManager.beginTransaction().replace(R.id.MainContainer,privacyFragment).addToBackStack(null).commit();
    }

    /**
     * This activity never stays visible. It starts shraddha and finishes at once, so Back from shraddha
     * does not return here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        startActivity(new Intent(this, shraddha.class));
        // This must come right after startActivity to apply the slide animation to that
        // transition.
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
        finish();
    }

    private void findcontrol() {
        MainContainer=(RelativeLayout)findViewById(R.id.MainContainer);
        startActivity(new Intent(this, shraddha.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        fm.findFragmentById(R.id.MainContainer);
        super.onBackPressed();
    }
}
