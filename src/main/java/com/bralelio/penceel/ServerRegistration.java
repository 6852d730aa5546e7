/*
 * Sends a device's name, email and push registration id to the server as a URL-encoded form POST.
 * The call blocks on network I/O, and any IOException is logged rather than thrown, so callers get
 * no signal that registration failed.
 */
package com.bralelio.penceel;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Tells the app's server about a device's push registration.
 */
public final class ServerRegistration {
    // The app's server on this machine.
    static String SERVER_URL = "http://localhost:8080/register";

    public static void register(Context context, String name, String email, String regId) {
        try {
            // Each value is encoded on its own, so an '&' or '=' inside a name or email cannot
            // split the form fields.
            String body = "name=" + URLEncoder.encode(name, "UTF-8") + "&email=" + URLEncoder.encode(email, "UTF-8")
                    + "&regId=" + URLEncoder.encode(regId, "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // getResponseCode() waits for the server's status; the response body is never read.
            Log.i("ServerRegistration", "Registered on server: " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            Log.e("ServerRegistration", "Registration on server failed", e);
        }
    }
}
