/*
 * Builds a promotion screen from three app lists held in Common: an auto-scrolling banner pager, a
 * horizontal icon strip and a one-column list. When a connection is found, setup waits one second
 * on the main thread and then runs init, AllAppWithoutBanner and AllAppsData in that order. Each
 * of these hides its container when its list is empty. With no connection, a warning dialog is
 * shown, and confirming it finishes the screen and starts SettingService. An "Exit Dialog" extra
 * equal to "Exit" reveals the yes/no exit menu, and the banner timer made in init is cancelled in
 * onDestroy.
 */
package com.bralelio.penceel.exit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.R;
import com.bralelio.penceel.exit.adapter.AllAppsAdapter;
import com.bralelio.penceel.exit.adapter.WithBannerPagerAdapter;
import com.bralelio.penceel.exit.adapter.WithoutBannerAdapter;
import com.bralelio.penceel.exit.services.Common;
import com.bralelio.penceel.exit.services.ConnectionDetector;
import com.bralelio.penceel.exit.services.SettingService;

import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Screen width in pixels, read statically by WithBannerPagerAdapter and WithoutBannerAdapter
     * to size icons; it is set here before the delayed setup creates those adapters.
     */
    public static int displayWidth;
    public static Display display;
    TextView btnNo, btnYes;
    RecyclerView AllApps_recycler_view;
    LinearLayout ExitMenu;
    WithoutBannerAdapter horizontalAdapter;
    RecyclerView horizontal_recycler_view;
    /**
     * Both are static, so the page index survives from one instance of this activity to the next
     * and auto-scrolling resumes from it.
     */
    private static ViewPager mPager;
    private static int currentPage;
    @SuppressWarnings("deprecation")
    FrameLayout indicator1;
    ConnectionDetector cd;
    /**
     * Stays null when there are no banners or the delayed setup never ran, which is why onDestroy
     * checks it.
     */
    Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        display = getWindowManager().getDefaultDisplay();
        displayWidth = display.getWidth();

        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            // The Handler is created on the main thread, so the runnable also runs there, and the
            // Common lists are read one second from now rather than at creation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A screen left within the second gets no setup, and so no timer.
                    if (isFinishing())
                        return;
                    init();
                    AllAppWithoutBanner();
                    AllAppsData();


                }
            }, 1000);
        } else {
            new SweetAlertDialog(SettingActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Network / Internet Problem !")
                    .setContentText("Themes might not work properly!")
                    .setConfirmText("Continue!")
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                            // finish only marks the activity to close, so the activity can still
                            // be used as the Context to start the service on the next line.
                            finish();
                            startService(new Intent(SettingActivity.this, SettingService.class));
                        }
                    })
                    .show();
        }


        ExitMenu = (LinearLayout) findViewById(R.id.ExitMenu);

        btnYes = (TextView) findViewById(R.id.btnYes);
        btnNo = (TextView) findViewById(R.id.btnNo);
        btnNo.setOnClickListener(this);
        btnYes.setOnClickListener(this);


        try {
            // getStringExtra returns null when the extra is absent; the equals call then throws
            // NullPointerException, the catch absorbs it and the exit menu stays hidden.
            String ExitDialog = getIntent().getStringExtra("Exit Dialog");
            if (ExitDialog.equals("Exit")) {
                ExitMenu.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void AllAppsData() {
        AllApps_recycler_view = (RecyclerView) findViewById(R.id.AllApps_recycler_view);
        RelativeLayout RL_AllApps_recycler_view = (RelativeLayout) findViewById(R.id.RL_AllApps_recycler_view);
        // A span count of 1 lays the grid out as a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(SettingActivity.this, 1);
        AllApps_recycler_view.setLayoutManager(mLayoutManager);
        if (Common.allAppsArrayList.size() > 0) {
            AllAppsAdapter allAppsAdapter = new AllAppsAdapter(Common.allAppsArrayList, this);
            AllApps_recycler_view.setAdapter(allAppsAdapter);

        } else {
            RL_AllApps_recycler_view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks; a tick already posted to the handler can still run once.
        if (swipeTimer != null)
            swipeTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        try {
            String ExitDialog = getIntent().getStringExtra("Exit Dialog");
            // Putting the constant first makes a null extra fall through to the else branch
            // instead of throwing.
            if ("Exit".equals(ExitDialog)) {
                ExitMenu.setVisibility(View.VISIBLE);
                finish();

            } else {
                finish();
                // With no exit extra, back leaves this screen for SooleMaga and slides it in from
                // the right.
                startActivity(new Intent(SettingActivity.this, SooleMaga.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        // Views other than the two buttons are ignored.
        switch (v.getId()) {
            case R.id.btnYes:
                finish();

                break;

            case R.id.btnNo:

                finish();
                startActivity(new Intent(SettingActivity.this, SooleMaga.class));
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
    }


    private void AllAppWithoutBanner() {
        RelativeLayout RL_horizontal_recycler_view = (RelativeLayout) findViewById(R.id.RL_horizontal_recycler_view);
        horizontal_recycler_view = (RecyclerView) findViewById(R.id.horizontal_recycler_view);
        Log.e("With Banner", Common.commonAllAppsArrayList.size() + "");

        if (Common.commonAllAppsArrayList.size() > 0) {

            horizontalAdapter = new WithoutBannerAdapter(Common.commonAllAppsArrayList, this);

            // The third argument false keeps the normal left-to-right order of items.
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(SettingActivity.this, LinearLayoutManager.HORIZONTAL, false);
            horizontal_recycler_view.setLayoutManager(horizontalLayoutManagaer);

            horizontal_recycler_view.setAdapter(horizontalAdapter);

        } else {
            RL_horizontal_recycler_view.setVisibility(View.GONE);
        }
    }

    private void init() {
        mPager = (ViewPager) findViewById(R.id.pager);
        indicator1 = (FrameLayout) findViewById(R.id.indicator1);

        getWindowManager().getDefaultDisplay().getWidth();

        if (Common.withBannersArrayList.size() > 0) {
            // The pager adapter reads SettingActivity.displayWidth, which onCreate has already
            // set.
            mPager.setAdapter(new WithBannerPagerAdapter(SettingActivity.this, Common.withBannersArrayList));

            CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
            indicator.setViewPager(mPager);


            // Auto-scrolls the banner pager, wrapping back to the first page
            final Handler handler = new Handler();
            final Runnable Update = new Runnable() {
                public void run() {
                    try {
                        // currentPage is the next page to show and is post-incremented below. With
                        // three banners, ticks show pages 0, 1 and 2, then currentPage reaches 3,
                        // is reset to 0 and the pager wraps.
                        if (currentPage == Common.withBannersArrayList.size()) {
                            currentPage = 0;
                        }
                        mPager.setCurrentItem(currentPage++, true);
                    } catch (EmptyStackException e) {
                        e.printStackTrace();
                    }
                }
            };

            // The Timer runs on its own thread, first after 2500 ms and then every 2500 ms, until
            // onDestroy cancels it. Each tick is posted through the handler so the ViewPager is
            // changed only on the main thread.
            swipeTimer = new Timer();
            swipeTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    handler.post(Update);
                }
            }, 2500, 2500);
        } else {
            // With no banners the pager gets no adapter and no timer is scheduled.
            indicator1.setVisibility(View.GONE);
        }

    }


}
