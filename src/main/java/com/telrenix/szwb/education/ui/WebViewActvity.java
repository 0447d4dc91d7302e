package com.telrenix.szwb.education.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.telrenix.szwb.education.R;

/**
 * 网页: shows a text or a link in the WebView. Callers use one of two extras conventions:
 * "DATA" (HTML content, or a URL) with "TITLE", or "type" 1 with "url" (links from the router).
 */
public class WebViewActvity extends BaseActivity {

    @BindView(R.id.activity_webView)
    WebView webContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initViews() {
        needHeader(true);
        setAndroidNativeLightStatusBar(true);
        webContainer.getSettings().setJavaScriptEnabled(true);
        webContainer.getSettings().setDefaultTextEncodingName("UTF-8");
        // Links open inside this WebView rather than in a browser.
        webContainer.setWebViewClient(new WebViewClient());
        webContainer.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page opened by link has no TITLE extra, so the page's own title is shown.
                if (TextUtils.isEmpty(getIntent().getStringExtra("TITLE"))) {
                    setTitle(title);
                }
            }
        });
        // The header's back goes back inside the page history first.
        setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.getIntExtra("type", 0) == 1) {
            webContainer.loadUrl(intent.getStringExtra("url"));
        } else {
            setTitle(intent.getStringExtra("TITLE"));
            String data = intent.getStringExtra("DATA");
            if (data != null && (data.startsWith("http://") || data.startsWith("https://"))) {
                webContainer.loadUrl(data);
            } else {
                // A null base URL: the HTML text is shown as it is, no server is asked.
                webContainer.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webContainer != null && webContainer.canGoBack()) {
            webContainer.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The binding clears webContainer in super.onDestroy, so it is released first.
        if (webContainer != null) {
            webContainer.destroy();
        }
        super.onDestroy();
    }
}
