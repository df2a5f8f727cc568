/*
 * Drives the ad jobs through NativeContainer and FullScreenAdUtils on a live game screen, with the
 * TTAdSdk under test able to skip a reward video or hold loads. Each script answer is read back as
 * a "JsbBridge" log line, and the list only grows, so later assertions include earlier answers.
 * Time moves only when idle advances the paused main looper, which is how the load timeouts are
 * reached.
 */
package com.game.zw.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cocos.game.AppActivity;
import com.cocos.utils.FullScreenAdUtils;
import com.cocos.utils.NativeContainer;
import com.elvaria.wolf.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The ad jobs, driven as the game's script drives them, with the game screen up. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    private ViewGroup bannerContainer;

    @Before
    public void startGameScreen() {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The ad layout is the content view's first child, and the banner container that
        // initWithGameActivity added is the first child of that layout.
        ViewGroup adLayout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        bannerContainer = (ViewGroup) adLayout.getChildAt(0);
    }

    @Test
    public void rewardVideoAnswersTheScript() {
        NativeContainer.jniShowAwardVideo();
        idle(2);
        // A watched video answers 0, while a skipped video and a load timeout both answer 1.
        assertEquals(Arrays.asList("onAdResult: 0"), scriptReceived());

        TTAdSdk.skipNextRewardVideo();
        NativeContainer.jniShowAwardVideo();
        idle(2);
        assertEquals(Arrays.asList("onAdResult: 0", "onAdResult: 1"), scriptReceived());

        TTAdSdk.holdLoads(true);
        FullScreenAdUtils.showRewardVideoAd();
        idle(14);
        // After 14 s the held load has given no answer yet. Two more seconds pass the timeout,
        // which answers 1.
        assertEquals(2, scriptReceived().size());
        idle(2);
        TTAdSdk.holdLoads(false);
        assertEquals(Arrays.asList("onAdResult: 0", "onAdResult: 1", "onAdResult: 1"), scriptReceived());
        idle(2);
    }

    @Test
    public void fullScreenAdAnswersTheScript() {
        FullScreenAdUtils.showFull();
        idle(1);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        // The default headline map gives the interstitial. Dismissing it answers 0.
        assertTrue(interstitial.isShowing());
        interstitial.dismiss();
        idle(1);
        assertEquals(Arrays.asList("onAdResult: 0"), scriptReceived());

        // A load that comes after the 15 s timeout is not shown.
        TTAdSdk.holdLoads(true);
        FullScreenAdUtils.showFull();
        idle(16);
        TTAdSdk.holdLoads(false);
        idle(1);
        assertEquals(Arrays.asList("onAdResult: 0", "onAdResult: 1"), scriptReceived());
        // The held load arrives after the timeout has already answered 1, and its ad is not shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Only a video slot remains, so showFull can pick only the full-screen video, which is
        // recognised by the start of its TTADManager log line.
        headlineSlots(ElvariaAdManager.key_fullVideoId, "video-slot");
        FullScreenAdUtils.showFull();
        idle(1);
        assertTrue(ShadowLog.getLogsForTag("TTADMannger").stream().anyMatch(log -> log.msg.startsWith("插屏视频")));
        ShadowDialog.getLatestDialog().dismiss();
        idle(1);
        assertEquals(Arrays.asList("onAdResult: 0", "onAdResult: 1", "onAdResult: 0"), scriptReceived());

        // With both slots absent or empty, showFull goes straight to nextAds(FULL), and the script
        // gets 1 without any load.
        headlineSlots(ElvariaAdManager.key_fullId, "");
        FullScreenAdUtils.showFull();
        idle(1);
        assertEquals(Arrays.asList("onAdResult: 0", "onAdResult: 1", "onAdResult: 0", "onAdResult: 1"), scriptReceived());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        // NativeContainer's call shows the native banner: 120 pixels above the bottom, aligned to
        // the bottom, with its title taken from the slot id.
        NativeContainer.showBanner(120);
        idle(1);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerContainer.getLayoutParams();
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        assertEquals(120, params.bottomMargin);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        TextView title = bannerContainer.findViewById(R.id.tv_native_ad_title);
        assertEquals("AD YOUR_HEADLINE_AD_SLOT_ID", title.getText().toString());

        NativeContainer.hideBanner();
        // Hiding destroys the banner's views and sets the container back to GONE.
        assertEquals(0, bannerContainer.getChildCount());
        assertEquals(View.GONE, bannerContainer.getVisibility());

        ElvariaAdManager.getInstance().showBanner(false, 0);
        idle(1);
        assertEquals(1, bannerContainer.getChildCount());
        // The express banner sets AdsManager's shown flag, and after hideBanner that flag reads
        // false.
        assertTrue(AdsManager.getInstance().isBannerShow());
        ElvariaAdManager.getInstance().hideBanner();
        assertFalse(AdsManager.getInstance().isBannerShow());

        headlineSlots(ElvariaAdManager.key_bannerId, "");
        NativeContainer.showBanner(0);
        // The container is visible while the load is pending. When the empty slot fails, the
        // banner path calls hideBanner and the container becomes GONE.
        assertEquals(View.VISIBLE, bannerContainer.getVisibility());
        idle(1);
        assertEquals(View.GONE, bannerContainer.getVisibility());
    }

    @Test
    public void adEventsReachTheStatisticsAddress() throws Exception {
        BlockingQueue<String> queries = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free local port, and ad.url sends reports there because
        // BusinessSystem reads the property on each call.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stat", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String address = System.getProperty("ad.url");
        System.setProperty("ad.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/stat");
        try {
            NativeContainer.showBanner(0);
            idle(1);
            Set<String> received = new HashSet<>();
            // Each report runs on its own thread, so the three are collected as a set. A report
            // missing after 10 s adds null and fails the comparison.
            for (int i = 0; i < 3; i++) {
                received.add(queries.poll(10, TimeUnit.SECONDS));
            }
            // A banner (posType 2) reports start, success and show (statuses 0, 1 and 2) with an
            // empty msg.
            assertEquals(new HashSet<>(Arrays.asList(
                    "jxmId=2003&adName=HEADLINE&status=0&posType=2&msg=",
                    "jxmId=2003&adName=HEADLINE&status=1&posType=2&msg=",
                    "jxmId=2003&adName=HEADLINE&status=2&posType=2&msg=")), received);
        } finally {
            System.setProperty("ad.url", address);
            server.stop(0);
        }
    }

    /** Registers a "ch_headline" map that holds an app id and the one slot given. */
    private static void headlineSlots(String key, String slotId) {
        // Calling initWithApplication again replaces the headline map for the rest of the test and
        // restarts TTADManager with it.
        Map<String, String> headline = new HashMap<>();
        headline.put(ElvariaAdManager.key_appId, "app");
        headline.put(key, slotId);
        Map<String, Map> channels = new HashMap<>();
        channels.put("ch_headline", headline);
        ElvariaAdManager.getInstance().initWithApplication(RuntimeEnvironment.getApplication(), 2003, channels);
    }

    private static void idle(int seconds) {
        // Moves the paused main looper's clock forward and runs every task that falls due.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static List<String> scriptReceived() {
        List<String> received = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JsbBridge")) {
            received.add(item.msg);
        }
        return received;
    }
}
