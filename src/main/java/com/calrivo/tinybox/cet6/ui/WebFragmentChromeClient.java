/*
 * Chrome client attached by WebFragment; page-load progress arrives in onProgressChanged and is
 * ignored.
 */
package com.calrivo.tinybox.cet6.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebFragmentChromeClient extends WebChromeClient {

    final WebFragment fragment;

    WebFragmentChromeClient(WebFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
    }
}
