/*
 * Background service that downloads app-settings JSON once it is created, stores it in the local
 * SQLite database, then stops itself. The steps form a fixed chain: onCreate sends one Volley GET,
 * the response handler reads two success flags, and startDecodingAppSettingData hands the
 * AppMaster array to a DecodeAppSettingData task. That task's onPostExecute moves on to the
 * TodayTrandingMaster array, and the second task ends the service. The response and the flags are
 * kept in fields so each later step can read them.
 */
package com.bralelio.penceel.BabaChodaRendi;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.exit.services.ConnectionDetector;
import com.bralelio.penceel.HaramJada.AppPreferences;
import com.bralelio.penceel.SnuSnu.DatabaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class Bandii extends Service {

    private RequestQueue mVolleyQueue;
    AsyncTask<Void,Void,Void> mRegisterTask;
    private static final String TAG_REQUEST = "MY_TAG";
    /**
     * Opened and closed by each DecodeAppSettingData task; the second task starts only after the
     * first has closed it.
     */
    SQLiteDatabase myDatabase;
    DatabaseHelper objDb;
    String TodayTrandingSuccess,AppDataSuccess;
    AppPreferences objPref;
    /**
     * Kept after the response arrives so the TodayTrandingMaster array can be read once the
     * AppMaster task finishes.
     */
    JSONObject responseAppData;
    JSONArray jsonAppData,jsonTrandingData,jsonArrayStickers,jsonArrayDirectories;
    JsonObjectRequest jsonObjRequest;
    ConnectionDetector cd;
    public static String name = "";
    public static String email = "";
    public String CurveMastersuccess="1";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service","Created");
        objPref=new AppPreferences(this);
        objDb=new DatabaseHelper(this);
        mVolleyQueue = Volley.newRequestQueue(this);
        getAppSettingData();
    }
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service","Bind");
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("Service","Destroyed");
        super.onDestroy();
        stopSelf();
    }

    private void getAppSettingData() {
        String url = AppState.SettingUrl;
        // The request names the AMID saved after the last download, and an empty or single-space
        // value sends 0. Example: a stored "57" adds "amid=57". The text is appended with no
        // separator added, so SettingUrl must already end where a parameter can follow.
        if(!objPref.getLastAMID().equals("") &&!objPref.getLastAMID().equals(" ")){
            url = url + "amid="+objPref.getLastAMID();
        }
        else {
            url = url + "amid=0";
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        Log.e("URl ", url);
        // A null body makes this a plain GET, and Volley delivers the listener on the main thread.
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    responseAppData = response;
                    // Both flags are read before any decoding. A missing key throws and is caught
                    // below, so nothing is stored and the service stops.
                    AppDataSuccess = responseAppData.getString("AppDataSuccess");
                    TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");
                    startDecodingAppSettingData("AppMaster");
                }
                catch (Exception e){
                    e.printStackTrace();
                    stopSelf();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Every error branch is empty, so a failed request stores nothing and the
                // service stops.
                stopSelf();
                if (error instanceof NetworkError) {

                } else if (error instanceof ServerError) {

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {

                } else if (error instanceof NoConnectionError) {

                } else if (error instanceof TimeoutError) {

                }
            }
        }          );


        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Picks the step by type, and each array is decoded only when its flag is the string "1". A
     * failed AppMaster flag goes straight to TodayTrandingMaster, and a failed trending flag stops
     * the service. Example: flags "0" and "1" skip the AppMaster task and start one task for the
     * trending array. A missing array stops the service.
     */
    public void startDecodingAppSettingData(String type) {
        try {
            if(type.equalsIgnoreCase("AppMaster")){
               if(AppDataSuccess.toString().equals("1")){
                    jsonAppData=responseAppData.getJSONArray("AppMaster");
                    new DecodeAppSettingData(jsonAppData,type).execute();
                }
               else {
                   startDecodingAppSettingData("TodayTrandingMaster");
               }
            }
            else if(type.equalsIgnoreCase("TodayTrandingMaster")){
                if(TodayTrandingSuccess.toString().equals("1")){
                    jsonTrandingData=responseAppData.getJSONArray("TodayTrandingMaster");
                    new DecodeAppSettingData(jsonTrandingData,type).execute();
                }
                else {
                    stopSelf();
                }
            }
            else {
                stopSelf();
            }
        }
        catch (Exception e){
            e.printStackTrace();
            stopSelf();
        }
    }
    /**
     * Writes one JSON array into its table off the main thread, then chooses the next step from
     * its type in onPostExecute.
     */
    public class DecodeAppSettingData  extends AsyncTask<Object , Integer , String > {


        String type;
        JSONArray jsonArr;

        public DecodeAppSettingData(JSONArray arr , String type) {
            jsonArr=arr;
            this.type=type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                myDatabase=openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, Bandii.this.MODE_PRIVATE,null);
                if(type.equalsIgnoreCase("AppMaster")){
                    if(AppDataSuccess.toString().equals("1")){
                        SQLiteStatement insert = null;
                        insert = myDatabase.compileStatement("INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);");
                        // The inserts for the array run in one transaction, committed after the
                        // branch by setTransactionSuccessful and endTransaction.
                        myDatabase.beginTransaction();
                        JSONObject obj;
                        try {
                            // Every value is bound as text. A row missing any of the eight keys
                            // throws and ends the loop, but the rows before it are still
                            // committed, because the exception is caught inside the transaction.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                obj = jsonArr.getJSONObject(i);
                                insert.clearBindings();
                                insert.bindString(1,obj.getString("AMID").toString());
                                insert.bindString(2,obj.getString("DAID").toString());
                                insert.bindString(3,obj.getString("PackageName").toString());
                                insert.bindString(4,obj.getString("AppName").toString());
                                insert.bindString(5,obj.getString("IconPath").toString());
                                insert.bindString(6,obj.getString("FullScreenPath").toString());
                                insert.bindString(7,obj.getString("Category").toString());
                                insert.bindString(8,obj.getString("Status").toString());
                                insert.execute();
                            }
                            // Saves the AMID of the last element, not the largest one, for the
                            // next request's amid parameter. Example: AMIDs 10, 11 and 12 store
                            // "12". An empty array makes this index -1, which throws and is
                            // caught, so the saved AMID is unchanged.
                            obj = jsonArr.getJSONObject(jsonArr.length() -1);
                            objPref.setLastAMID(obj.getString("AMID"));
                            Log.e("AMID "," :: " + objPref.getLastAMID());
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                }
                else if(type.equalsIgnoreCase("TodayTrandingMaster")){
                    if(TodayTrandingSuccess.toString().equals("1")){
                        // WHERE 1 matches every row, so the table is emptied and then refilled
                        // from the new array in the same transaction.
                        SQLiteStatement deleteTrending = myDatabase.compileStatement("DELETE FROM TodayTrandingMaster WHERE 1");
                        SQLiteStatement insert = null;
                        insert = myDatabase.compileStatement("INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);");
                        myDatabase.beginTransaction();
                        JSONObject obj;
                        try {
                            // First Delete all Data from TodayTrandingMaster Table Then insert new Data
                            deleteTrending.clearBindings();
                            deleteTrending.execute();

                            for (int i = 0; i < jsonArr.length(); i++) {
                                obj = jsonArr.getJSONObject(i);
                                insert.clearBindings();
                                insert.bindString(1,obj.getString("TTID").toString());
                                insert.bindString(2,obj.getString("AMID").toString());
                                insert.execute();
                            }
                            obj = jsonArr.getJSONObject(jsonArr.length()-1);
                        }
                        catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                // An exception from opening the database or compiling a statement skips this
                // commit and goes to the outer catch.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();
            }
            catch (Exception e){
                e.printStackTrace();
                System.gc();
            }
            finally {
                Log.e("Insert ","Success");
                // Runs whether or not the write worked, before onPostExecute starts the next step.
                myDatabase.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if(type.equalsIgnoreCase("AppMaster")){
                startDecodingAppSettingData("TodayTrandingMaster");
            }
            else if(type.equalsIgnoreCase("TodayTrandingMaster")){
                stopSelf();
            }
            else {
                stopSelf();
            }
        }
    }
}
