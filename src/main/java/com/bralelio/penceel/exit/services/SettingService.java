/*
 * Fetches the exit lists with one Volley GET when the service is created, parses the JSON answer
 * into Common's static lists and stops itself whether the request succeeds, fails or cannot be
 * parsed. The work starts from onCreate, so each creation of the service makes exactly one
 * request; binding is not supported, as onBind returns null.
 */
package com.bralelio.penceel.exit.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the exit screen's lists from the server once, fills Common's lists with them, then
 * stops itself.
 */
public class SettingService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Common.AppListURL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    fillLists(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Stopping here, after parsing and even after a parse error, ends the service once
                // its single request has been answered.
                stopSelf();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("SettingService", "Exit lists not loaded: " + error);
                stopSelf();
            }
        });
        // A new request queue is made for this one request; Volley delivers both listeners on the
        // main thread.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * All three arrays are read before anything is cleared, so an answer missing any of them
     * throws before Common's lists change; a bad entry found later throws after the clear and
     * leaves the lists partly filled.
     */
    private void fillLists(JSONObject response) throws JSONException {
        JSONArray allApps = response.getJSONArray("allApps");
        JSONArray withBanners = response.getJSONArray("withBanners");
        JSONArray commonAllApps = response.getJSONArray("commonAllApps");
        Common.allAppsArrayList.clear();
        Common.withBannersArrayList.clear();
        Common.commonAllAppsArrayList.clear();
        for (int i = 0; i < allApps.length(); i++) {
            JSONObject app = allApps.getJSONObject(i);
            Common.allAppsArrayList.add(new AllApp(app.getString("AppName"), app.getString("PackageName"),
                    app.getString("Icon"), app.getString("ShortDiscription")));
        }
        for (int i = 0; i < withBanners.length(); i++) {
            JSONObject app = withBanners.getJSONObject(i);
            Common.withBannersArrayList.add(new WithBanner(app.getString("PackageName"), app.getString("Icon"),
                    app.getString("PromoBanner")));
        }
        for (int i = 0; i < commonAllApps.length(); i++) {
            JSONObject app = commonAllApps.getJSONObject(i);
            Common.commonAllAppsArrayList.add(new CommonAllApp(app.getString("PackageName"), app.getString("Icon")));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
