/*
 * Shows a web page in a WebView. newInstance stores the url in the arguments, onAttach reads it
 * back into url, and onCreateView inflates the layout and loads the page at once. The url must be
 * set before onCreateView, since initWebView loads it right away.
 */
package com.calrivo.tinybox.cet6.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calrivo.tinybox.cet6.R;
import com.umeng.analytics.MobclickAgent;

public class WebFragment extends BaseFragment {

    /**
     * Stays empty when the fragment has no arguments.
     */
    String url = "";

    private WebView webView;


    public static WebFragment newInstance(String url){
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initWebView(){
        webView = (WebView) findChildView(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // The view client keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebFragmentViewClient(this));
        webView.setWebChromeClient(new WebFragmentChromeClient(this));
        WebSettings webSettings = webView.getSettings();
        // Uses cached content when it exists, even if expired, and goes to the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.loadUrl(url);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle bundle = getArguments();
        if(bundle != null){
            url = bundle.getString("url");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.web_layout, container, false);
        initWebView();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebFragment");
    }
}
