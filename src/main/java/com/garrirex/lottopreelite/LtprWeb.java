/*
 * Shows one web page in an in-app WebView, taking its URL and header title from the "myPref"
 * preferences keys goWebUrl and goWebTitle, and falling back to a fixed policy page and title. The
 * preferences are read again both on creation and when the running activity receives a new intent,
 * so whatever writes those keys before starting this screen decides what it shows. While a page
 * loads, the WebView is hidden and a progress layout stands in its place.
 */
package com.garrirex.lottopreelite;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LtprWeb extends Activity {

    private WebView   webViewLotto;
    private LinearLayout progrBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ltpr_web);

        Button btnGoBack = (Button) findViewById(R.id.btnGoBack);
        btnGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        webViewLotto = (WebView) findViewById(R.id.webView);
        progrBar     = (LinearLayout) findViewById(R.id.progrBar);

        webViewLotto.setWebChromeClient(new WebChromeClient() {

            // Every progress step below 100 keeps the page hidden behind the progress layout; at
            // 100 the two swap.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                webViewLotto.setVisibility(View.INVISIBLE);
                progrBar.setVisibility(View.VISIBLE);
                if (progress == 100) {
                    webViewLotto.setVisibility(View.VISIBLE);
                    progrBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Both views stay hidden until the first progress callback, so nothing shows before
        // loading starts.
        webViewLotto.setVisibility(View.INVISIBLE);
        progrBar.setVisibility(View.INVISIBLE);

        openWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        openWebView();
        super.onNewIntent(intent);
    }

    private void openWebView() {
        SharedPreferences pref = getSharedPreferences("myPref", MODE_PRIVATE);
        String strUrl    = pref.getString("goWebUrl", "https://policy-host.example/policy/lottopreelite.php");
        String strTitle  = pref.getString("goWebTitle", "개인정보처리방침");

        TextView txtTopMsg = (TextView) findViewById(R.id.txtTopMsg);
        txtTopMsg.setText(strTitle);

        // load blank page for reload
        webViewLotto.loadUrl("javascript:document.open();document.close();");

        webViewLotto.setWebViewClient(new HelloWebViewClient());
        webViewLotto.getSettings().setJavaScriptEnabled(true);
        webViewLotto.getSettings().setSupportZoom(true);
        webViewLotto.loadUrl(strUrl);
    }

    /**
     * Back closes the screen instead of stepping back through the WebView's page history.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Loads every followed link inside this WebView instead of handing it to an outside browser.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
