/*
 * Back on home opens SettingActivity with the "Exit Dialog" extra, showing the exit menu and the
 * server's apps in a pager and two lists. No returns home, while Yes closes the app and must stop
 * the banner Timer thread. Without the extra the menu is hidden. Offline, a dialog appears
 * instead, and confirming it closes the app and starts SettingService.
 */
package com.bralelio.penceel.exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bralelio.penceel.AppTest;
import com.bralelio.penceel.Bewarsi.SooleMaga;
import com.bralelio.penceel.R;
import com.bralelio.penceel.exit.services.SettingService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

/** The exit screen that Back on home opens. */
public class ExitTest extends AppTest {

    @Test
    public void backOnHomeShowsTheServersAppsAndExits() throws Exception {
        // Threads are captured before launch so that only Timer threads started by this test are
        // checked afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        steps("launch", "back");
        assertTrue(host.top() instanceof SettingActivity);
        assertEquals("Exit", host.top().getIntent().getStringExtra("Exit Dialog"));
        assertEquals(View.VISIBLE, view(R.id.ExitMenu).getVisibility());
        // The counts come from the served data: 2 pager pages, 4 horizontal items and 3 in the
        // all-apps list.
        assertEquals(2, ((ViewPager) view(R.id.pager)).getAdapter().getCount());
        assertEquals(4, ((RecyclerView) view(R.id.horizontal_recycler_view)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) view(R.id.AllApps_recycler_view)).getAdapter().getItemCount());

        // image:1 taps the second app, whose store page must open.
        steps("click:image:1");
        Intent store = host.outside.get(host.outside.size() - 1);
        assertEquals(Uri.parse("market://details?id=com.example.sketchfun"), store.getData());

        steps("click:btnNo");
        assertTrue(host.top() instanceof SooleMaga);
        steps("back", "click:btnYes");
        assertNull("the app has closed", host.top());
        // Each new Timer thread gets up to one second to finish and must then be dead.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                thread.join(1000);
                assertFalse("the banner timer has stopped", thread.isAlive());
            }
        }
    }

    @Test
    public void withoutTheExitExtraBackReturnsHome() throws Exception {
        steps("launch");
        // Started without the "Exit Dialog" extra, the screen hides ExitMenu and Back returns
        // home.
        host.top().startActivity(new Intent(host.top(), SettingActivity.class));
        host.settle();
        assertEquals(View.GONE, view(R.id.ExitMenu).getVisibility());
        steps("back");
        assertTrue(host.top() instanceof SooleMaga);
    }

    @Test
    public void offlineWarnsAndContinueStartsTheService() throws Exception {
        steps("offline", "launch", "back");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming closes the app, and the last service started must be SettingService.
        steps("click:confirm_button");
        assertNull(host.top());
        assertEquals(SettingService.class.getName(), host.started.get(host.started.size() - 1).getComponent().getClassName());
    }
}
