/*
 * Acts as a splash screen that decides how the app starts and, on a first run, fills the local
 * SQLite tables from a server settings response before opening SooleMaga. onCreate resets the
 * shared lists in Common, starts SettingService, and then goes home after a short delay when
 * offline. When online with local PIP master data, it starts the Bandii service and goes home;
 * with no such data it requests settings JSON with Volley. The response and its two success flags
 * are kept in fields, then startDecodingAppSettingData and DecodeAppSettingData pass control back
 * and forth to insert AppMaster rows and then TodayTrandingMaster rows. A GCM registration path
 * with a broadcast receiver is also held here, and onDestroy tears it down.
 */
package com.bralelio.penceel.Bewarsi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.google.android.gcm.GCMRegistrar;
import com.bralelio.penceel.BabaChodaRendi.Bandii;
import com.bralelio.penceel.ServerRegistration;
import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.exit.services.ConnectionDetector;
import com.bralelio.penceel.HaramJada.AppPreferences;
import com.bralelio.penceel.R;
import com.bralelio.penceel.SnuSnu.DatabaseHelper;
import com.bralelio.penceel.WakeLocker;
import com.bralelio.penceel.exit.services.Common;
import com.bralelio.penceel.exit.services.SettingService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class shraddha extends Activity
{
    AppPreferences objPref;
    ConnectionDetector connectionDetector;
	DatabaseHelper objDb;
    SQLiteDatabase myDatabase;
	Display display;
	/**
	 * Raw display pixels; the 70% value uses integer math that truncates, e.g. height 1366 gives
	 * 95620 / 100 = 956.
	 */
	int height, width, seventyPercentHeight;
	/**
	 * Success flags copied from the server response; the string "1" is the only value that lets a
	 * table's data be stored.
	 */
	String AppDataSuccess, TodayTrandingSuccess;
	JSONArray jsonArrayStickers, jsonArrayABC, jsonAppData, jsonTrandingData;
	/**
	 * The whole response is kept so that startDecodingAppSettingData can pull each data array
	 * after the Volley listener has returned.
	 */
	JSONObject responseAppData;
	private RequestQueue mVolleyQueue;
	JsonObjectRequest jsonObjRequest;
	/**
	 * Tags the settings request so Volley can address it by tag, for example to cancel it.
	 */
	private static final String TAG_REQUEST = "MY_TAG";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_splash);

        objPref = new AppPreferences(this);
		connectionDetector = new ConnectionDetector(this);
		mVolleyQueue = Volley.newRequestQueue(this);
        objDb = new DatabaseHelper(this);
		display = getWindowManager().getDefaultDisplay();
		height = display.getHeight();
		width = display.getWidth();
		seventyPercentHeight = (height * 70) / 100;

        try
        {
            // Each splash launch replaces the shared lists in Common with empty ones, so entries
            // from an earlier run are dropped; any exception here is ignored.
            Common.allAppsArrayList = new ArrayList<>();
            Common.withBannersArrayList = new ArrayList<>();
            Common.withoutBannersArrayList = new ArrayList<>();
            Common.commonAllAppsArrayList = new ArrayList<>();
        }
        catch (Exception e){}

        // Start Service
        Intent	serviceIntent	= new Intent(this, SettingService. class);
        // SettingService is started on every launch, before and regardless of the connectivity
        // check.
        startService(serviceIntent) ;

		try
		{
			if (connectionDetector.isConnectingToInternet())
			{
                getData2();
			}
			else
			{
				// Offline launches skip all loading and go straight to the home screen.
				callHome();
			}
		}
		catch (Exception e) {e.printStackTrace();}
	}

    // function to call home page
    public void callHome()
    {
        // The 500 ms delay runs on the looper of the calling thread; every caller in this class
        // runs on the UI thread.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent i = new Intent(shraddha.this, SooleMaga.class);
                startActivity(i);
                // Finishing removes the splash from the back stack, so Back from the home screen
                // does not return here.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 500);
    }

	/* ====  Function Start for is there any problem on network / Internet  ==== */
	public void alertDialog()
	{
		// No cancel button is shown, so confirming is the only way on; confirming closes the
		// dialog and then opens the home screen.
		new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).
		setTitleText("Network / Internet Problem !")
		.setContentText("Themes might not work properly!").setConfirmText("Continue!").showCancelButton(false)
		.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
		{
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog)
			{
				sweetAlertDialog.cancel();
				callHome();
			}
		}) .show();
	}

	public void ProgressDialog()
	{
		// A progress dialog that the user cannot dismiss; the dialog object is not stored in a
		// field.
		SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		pDialog.setTitleText("Loading");
		pDialog.setCancelable(false);
		pDialog.show();
	}


    // First Time Loading... (((((((((((( ************** ))))))))))))
    private void getData2()
    {
        // A non-zero PIP master count means data was stored on an earlier run, so the refresh is
        // left to the Bandii service; zero starts the first-time fetch.
        if (! (objDb.getPIPMasterSize() == 0)) // not first time
        {
            Log.e("Service", "Started from splash");
            Intent intent = new Intent(this, Bandii.class);
            startService(intent);
            callHome();
        }
        else // first time
        {
            // The first-time flag is cleared before the fetch, whatever its result.
            objPref.setIsFirstTimeLoading("false");
            getAppSettingData();
        }
    }

    // Get app setting data from the server
    private void getAppSettingData()
    {
        String newURL = AppState.SettingUrl;
        String amid;
        // A blank or single-space stored AMID sends amid=0; a stored "57" produces SettingUrl
        // followed by "amid=57". No separator is added, so SettingUrl must already end with one.
        if (!objPref.getLastAMID().equals("") && !objPref.getLastAMID().equals(" ")) {
            amid = objPref.getLastAMID();
            newURL += "amid=" + amid;
        }
        else
            newURL += "amid=" + 0;

        // Parsing and rebuilding the URI adds no parameters; only the string form is passed on.
        Uri.Builder builder = Uri.parse(newURL).buildUpon();

        // A GET with no body; both listeners are delivered on the main thread, so they can call
        // callHome directly.
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                try
                {
                    responseAppData = response;
                    // If either flag is missing, getString throws and the catch below opens
                    // the home screen, as a failed request does.
                    AppDataSuccess = responseAppData.getString("AppDataSuccess");
                    TodayTrandingSuccess = responseAppData.getString("TodayTrandingSuccess");

                    startDecodingAppSettingData("AppMaster");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    callHome();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Every error type goes to the home screen first; the type checks after it have
                // empty bodies.
                callHome(); // call home

                if (error instanceof NetworkError){}
                else if (error instanceof ServerError) {}
                else if (error instanceof AuthFailureError) {}
                else if (error instanceof ParseError) {}
                else if (error instanceof NoConnectionError) {}
                else if (error instanceof TimeoutError) {}
            }
        });
        // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
        // multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * Runs the storage chain: "AppMaster" stores its array if its flag is "1", or else skips
     * ahead; "TodayTrandingMaster" does the same and then goes home. For example, AppDataSuccess
     * "0" and TodayTrandingSuccess "1" skip the app rows, store the trending rows and then open
     * home.
     */
    public void startDecodingAppSettingData(String from)
    {
        try
        {
            if (from.equalsIgnoreCase("AppMaster")) // AppMaster
            {
                if (AppDataSuccess.toString().equals("1"))
                {
                    jsonAppData = responseAppData.getJSONArray("AppMaster");
                    // The task's onPostExecute calls back into this method with
                    // "TodayTrandingMaster", so the second table is handled only after the first
                    // has been written.
                    new DecodeAppSettingData(jsonAppData, from).execute();
                }
                else
                    startDecodingAppSettingData("TodayTrandingMaster");
            }
            else if (from.equalsIgnoreCase("TodayTrandingMaster")) // TrandingMaster
            {
                if (TodayTrandingSuccess.toString().equals("1"))
                {
                    jsonTrandingData = responseAppData.getJSONArray("TodayTrandingMaster");
                    new DecodeAppSettingData(jsonTrandingData, from).execute();
                }
                else
                    callHome();
            }
            else
                callHome(); // call home page
        }
        catch (Exception e)
        {
            // A missing or malformed data array ends the chain at the home screen.
            e.printStackTrace();
            callHome();
        }
    }


    // decode AppSetting Data
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String>
    {
        /**
         * Each task carries its own array and table name; the success flags and the database
         * handle are read from the enclosing activity.
         */
        JSONArray jsonArr;
        String from;
        public DecodeAppSettingData(JSONArray jsonArr, String from)
        {
            this.jsonArr = jsonArr;
            this.from = from;
        }

        /* ((((((   Called on start   )))))) */
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... params)
        {
            try
            {
                // Opens the database file by name rather than through objDb; the shared myDatabase
                // field is closed in finally once this table's work ends.
                myDatabase = openOrCreateDatabase(DatabaseHelper.DATABASE_NAME, MODE_PRIVATE, null);

                if (from.equalsIgnoreCase("AppMaster"))
                {
                    if (AppDataSuccess.toString().equals("1"))
                    {
                        // One statement is compiled and rebound for each row, and every column is
                        // bound as a string. All rows go into a single transaction.
                        SQLiteStatement stmt = myDatabase.compileStatement("INSERT INTO AppMaster(AMID, DAID, PackageName, AppName, IconPath, FullScreenPath, Category, Status) VALUES (?,?,?,?,?,?,?,?);");
                        JSONObject jsObj;
                        myDatabase.beginTransaction();
                        try
                        {
                            // A row that lacks any key throws; the inner catch stops the loop and
                            // skips the AMID update, but rows already inserted are still committed
                            // below.
                            for (int i=0; i<jsonArr.length(); i++)
                            {
                                jsObj = jsonArr.getJSONObject(i);

                                stmt.clearBindings();
                                stmt.bindString(1, jsObj.getString("AMID").toString());
                                stmt.bindString(2, jsObj.getString("DAID").toString());
                                stmt.bindString(3, jsObj.getString("PackageName").toString());
                                stmt.bindString(4, jsObj.getString("AppName").toString());
                                stmt.bindString(5, jsObj.getString("IconPath").toString());
                                stmt.bindString(6, jsObj.getString("FullScreenPath").toString());
                                stmt.bindString(7, jsObj.getString("Category").toString());
                                stmt.bindString(8, jsObj.getString("Status").toString());
                                stmt.execute();
                            }

                            // The last element's AMID is saved for the next request, e.g. rows
                            // with AMIDs 10, 11 and 12 store "12". An empty array makes index -1
                            // throw, so the saved AMID stays unchanged.
                            jsObj = jsonArr.getJSONObject(jsonArr.length()-1);
                            objPref.setLastAMID(jsObj.getString("AMID"));
                            Log.e("AMID ", " :: " + objPref.getLastAMID());
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else if (from.equalsIgnoreCase("TodayTrandingMaster"))
                {
                    if (TodayTrandingSuccess.toString().equals("1"))
                    {
                        // "WHERE 1" matches every row, so the old trending list is cleared in the
                        // same transaction as the inserts and the table holds only the latest
                        // response.
                        SQLiteStatement stmt2 = myDatabase.compileStatement("DELETE FROM TodayTrandingMaster WHERE 1");
                        SQLiteStatement stmt = myDatabase.compileStatement("INSERT INTO TodayTrandingMaster(TTID, AMID) VALUES (?,?);");
                        JSONObject jsObj;
                        myDatabase.beginTransaction();
                        try
                        {
                            stmt2.clearBindings();
                            stmt2.execute();

                            for (int i=0; i<jsonArr.length(); i++)
                            {
                                jsObj = jsonArr.getJSONObject(i);

                                stmt.clearBindings();
                                stmt.bindString(1, jsObj.getString("TTID").toString());
                                stmt.bindString(2, jsObj.getString("AMID").toString());
                                stmt.execute();
                            }

                            // On an empty array this throws and is caught, and the delete is still
                            // committed.
                            jsObj = jsonArr.getJSONObject(jsonArr.length()-1);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                // Commit runs after the inner catches, so a partly inserted table is kept.
                myDatabase.setTransactionSuccessful();
                myDatabase.endTransaction();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Failures are only logged and followed by a garbage-collection request;
                // onPostExecute still continues the chain.
                System.gc();
            }
            finally
            {
                // Logged in finally, so it appears whether or not the inserts succeeded.
                Log.e("Insert ", "Success");
                myDatabase.close();
            }
            return null;
        }

		/* ((((((   Here the method is called again   )))))) */
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // Runs on the UI thread after the background work and moves to the next table or to
            // the home screen.
            if (from.equalsIgnoreCase("AppMaster"))
            {
                startDecodingAppSettingData("TodayTrandingMaster");
            }
            else if (from.equalsIgnoreCase("TodayTrandingMaster"))
            {
                callHome(); // call home page
            }
            else
                callHome(); // call home page
        }
    }

    /**
     * Reads name and email from the launching intent into the static fields, registers the message
     * receiver, and then branches on the stored GCM id. An empty id starts GCM registration; an id
     * not yet known to the server is sent to it by a background task.
     */
    private void registerGCM()
    {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        email = intent.getStringExtra("email");

        // Make sure the device has the proper dependencies.
        GCMRegistrar.checkDevice(this);
        // Make sure the manifest was properly set - comment out this line
        // while developing the app, then uncomment it when it's ready.
        GCMRegistrar.checkManifest(this);

        // Registered here and unregistered in onDestroy; if this method never ran,
        // unregisterReceiver throws and the catch in onDestroy logs the error.
        registerReceiver(mHandleMessageReceiver,
                new IntentFilter("com.bralelio.penceel"));

        // Get GCM registration id
        final String regId = GCMRegistrar.getRegistrationId(this);

        // Check if regid already presents
        if (regId.equals(""))
        {
            // Register with GCM
            GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");

            new Handler().postDelayed(new Runnable()
            {
                public void run()
                {
                }
            }, 2000);
        }
        else
        {
            // Device is already registered on GCM, check server.
            if (GCMRegistrar.isRegisteredOnServer(this))
            {
                new Handler().postDelayed(new Runnable()
                {
                    public void run()
                    {
                    }
                }, 2000);

            }
            else
            {
                // Try to register again, but not on the UI thread.
                final Context context = this;
                // Kept in a field so that onDestroy can cancel it; onPostExecute clears it once
                // registration finishes.
                mRegisterTask = new AsyncTask<Void,Void, Void>()
                {
                    @Override
                    protected Void doInBackground(Void... params)
                    {
                        // Register on our server
                        ServerRegistration.register(context, name, email, regId);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result)
                    {
                        mRegisterTask = null;
                    }
                };
                mRegisterTask.execute(null, null, null);

            }
        }

    }

    // Create a broadcast receiver to get message
    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The message text is read and not kept; the wake lock is acquired and released
            // straight away.
            intent.getExtras().getString("message");
            WakeLocker.acquire(getApplicationContext());
            WakeLocker.release();


        }
    };

    // Unregister receiver on activity destroy
    @Override
    protected void onDestroy()
    {
        if (mRegisterTask != null)
        {
            // cancel(true) lets a running registration thread be interrupted.
            mRegisterTask.cancel(true);
        }
        try
        {
            unregisterReceiver(mHandleMessageReceiver);
            GCMRegistrar.onDestroy(this);

        }
        catch (Exception e)
        {
            Log.e("UnRegister Receiver", "> " + e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * Static, so these values are shared by every instance and hold whatever registerGCM last read
     * from an intent.
     */
    public static String name = "";
    public static String email = "";
    AsyncTask<Void, Void, Void> mRegisterTask;


}
