/*
 * Checks the launch path under Robolectric with a paused main looper, so each test moves time
 * forward by idling it. One test reads the state left by application start-up, one follows the
 * opening ad through to the game screen, and one removes the opening slot to force the failure
 * path.
 */
package com.cocos.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.game.zw.ads.ElvariaAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void applicationInitialisesTheAdSdkFromTheHeadlineMap() {
        // Runs pending main-thread work, then expects jxmId 2003 together with TTADManager's logs
        // of the headline app id, the video slot id and its success message.
        shadowOf(getMainLooper()).idle();
        assertEquals(2003, ElvariaAdManager.jxmId);
        assertTrue(logged("appid: YOUR_HEADLINE_APP_ID, videoId: YOUR_HEADLINE_AD_SLOT_ID"));
        assertTrue(logged("初始化成功"));
    }

    @Test
    public void openingAdShowsThenOpensTheGameScreenWhenItCloses() {
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("user_id", "u1");
        // setup() runs onCreate, so showSplash and the 5 s fallback are both queued here.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup splashLayout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // One child means the ad view has been placed in the splash layout, while no screen has
        // started yet.
        assertEquals(1, splashLayout.getChildCount());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The splash shows within 2 s and closes 3 s later, by its own countdown.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
        // The extra arrives because jump copies the launch Intent's extras into the game screen's
        // Intent.
        assertEquals("u1", game.getStringExtra("user_id"));
        assertTrue(splash.isFinishing());
        // Ten more seconds show that no second start follows, because mJumped and cancelTimer stop
        // the fallback from opening the game screen again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedOpeningAdOpensTheGameScreenAtOnce() {
        // A map holding only an app id has no opening slot, so the splash fails and
        // AdsManager.nextAds(OPEN) calls jump.
        Map<String, String> noOpenId = new HashMap<>();
        noOpenId.put(ElvariaAdManager.key_appId, "app");
        Map<String, Map> channels = new HashMap<>();
        channels.put("ch_headline", noOpenId);
        ElvariaAdManager.getInstance().initWithApplication(RuntimeEnvironment.getApplication(), 2003, channels);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle() runs only work that is already due, so this start can't come from the 5 s
        // fallback.
        shadowOf(getMainLooper()).idle();
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean logged(String message) {
        // Matches whole messages exactly, under the tag as TTADManager spells it.
        return ShadowLog.getLogsForTag("TTADMannger").stream().anyMatch(item -> item.msg.equals(message));
    }
}
