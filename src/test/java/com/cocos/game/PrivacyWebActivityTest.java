/*
 * Checks that the privacy screen loads its page into the WebView on start and that the close
 * button finishes the activity.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.elvaria.wolf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebActivityTest {

    @Test
    public void loadsThePrivacyPageAndClosesFromTheButton() {
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.privacyWebView);
        // getLastLoadedUrl gives the address of the last load, so this fails if start-up loads any
        // other page last.
        assertEquals("https://privacy-site.example/GameDir/yszc_xy/main.html", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
