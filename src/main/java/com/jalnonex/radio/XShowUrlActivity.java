/*
 * Activity that sets its title from the title extra and loads the url extra in a WebView built in
 * code; the plain WebViewClient keeps link navigation inside this view instead of passing it to a
 * browser.
 */
package com.jalnonex.radio;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows one web page under the title it is given. */
public class XShowUrlActivity extends Activity {
    public static final String KEY_TITLE = "title";
    public static final String KEY_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(KEY_TITLE));
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
