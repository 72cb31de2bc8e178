/*
 * Hosts a single web page: onCreate makes the toolbar the action bar and fills its own title view
 * from "bundleTitle", then creates a WebView in code, adds it to the webview container and loads
 * the "url" extra. The up arrow finishes the activity, and onDestroy destroys the WebView.
 */
package com.fenrolia.yeguan.ui.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrolia.yeguan.databinding.ActivityWebviewBinding;

/**
 * Shows the page of the extra "url" under the title of the extra "bundleTitle".
 */
public class WebviewActivity extends AppCompatActivity {
    /**
     * Created in onCreate and kept so that onDestroy can release it.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // The built-in title is hidden because the title text goes into toolbarTitle instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbarTitle.setText(getIntent().getStringExtra("bundleTitle"));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing the
        // URLs to another app.
        webView.setWebViewClient(new WebViewClient());
        binding.webview.addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; any other item falls through to
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
