/*
 * Shows a privacy page bundled in the app's assets inside a WebView, sets the host activity's
 * title, and keeps every followed link in that same WebView through MyBrowser.
 */
package com.bralelio.penceel.Gaandu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralelio.penceel.R;

public class PrivacyFragment extends Fragment {
    private WebView wv1 = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.privacy_policy, container, false);

        getActivity().setTitle("Privacy Policy");

        wv1 = (WebView) view.findViewById(R.id.webView);
        // The client is set before loadUrl, so the first page and every later link both go through
        // MyBrowser.
        wv1.setWebViewClient(new MyBrowser());
        wv1.getSettings().setJavaScriptEnabled(true);
        // The asset path, space included, must match the bundled file name exactly.
        wv1.loadUrl("file:///android_asset/Jike Inc.html");
        return view;
    }

    /**
     * Loads every link in this same WebView. Returning true tells WebView the app handled the
     * navigation, so no external browser opens.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
