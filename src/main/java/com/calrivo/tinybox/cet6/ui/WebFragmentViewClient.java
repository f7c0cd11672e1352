/*
 * Loads every link the page navigates to in the same WebView and returns true, so navigation stays
 * inside WebFragment.
 */
package com.calrivo.tinybox.cet6.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebFragmentViewClient extends WebViewClient {

    final WebFragment fragment;

    WebFragmentViewClient(WebFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        webView.loadUrl(s);
        return true;
    }


}
