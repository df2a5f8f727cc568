/*
 * Shows a fixed privacy-policy page in a WebView, with a close button that finishes the activity.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.elvaria.wolf.R;

public class PrivacyWebActivity extends Activity {

    private ImageButton closeBtn = null;

    private WebView mWebView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_web);

        closeBtn = findViewById(R.id.closeBtn);
        mWebView = findViewById(R.id.privacyWebView);
        // The page loads as soon as the layout is inflated; both view ids must exist in
        // activity_privacy_web, or findViewById returns null here.
        mWebView.loadUrl("https://privacy-site.example/GameDir/yszc_xy/main.html");


        initListener();
    }

    /**
     * Must run after the views are looked up in onCreate, since closeBtn is null before that.
     */
    private void initListener() {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
