/*
 * Runs under Robolectric and checks two parts of SelectAdUtil. First, DecideRandomAdType picks
 * from a given array of full-screen keys and never returns the same key twice in a row for the
 * same string arguments. Second, each tag lookup maps an exact tag of its own kind to that kind's
 * id.
 */
package com.game.zw.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelectAdUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decideRandomAdTypeNeverRepeatsThePreviousPick() {
        int[] keys = {SelectAdUtil.AD_FULL_HEADLINE, SelectAdUtil.AD_FULL_HEADLINE_VIDEO, SelectAdUtil.AD_FULL_TENCENT};
        int previous = SelectAdUtil.DecideRandomAdType(context, "ch_test", "three", keys);
        // Fifty picks in a row from three keys, where each pick must differ from the one before
        // and be one of the keys.
        for (int i = 0; i < 50; i++) {
            int pick = SelectAdUtil.DecideRandomAdType(context, "ch_test", "three", keys);
            assertNotEquals(previous, pick);
            assertTrue(Arrays.stream(keys).anyMatch(key -> key == pick));
            previous = pick;
        }

        int[] two = {SelectAdUtil.AD_FULL_HEADLINE, SelectAdUtil.AD_FULL_HEADLINE_VIDEO};
        int first = SelectAdUtil.DecideRandomAdType(context, "ch_test", "two", two);
        // With two keys the no-repeat rule leaves one choice: if first is two[0], the sum minus
        // first is two[1], and the reverse.
        assertEquals(two[0] + two[1] - first, SelectAdUtil.DecideRandomAdType(context, "ch_test", "two", two));

        // A single key is returned as is.
        assertEquals(SelectAdUtil.AD_FULL_ZW, SelectAdUtil.DecideRandomAdType(context, "ch_test", "one", new int[] {SelectAdUtil.AD_FULL_ZW}));
        // An empty key array, like a null context below, gives AD_UNKNOW.
        assertEquals(SelectAdUtil.AD_UNKNOW, SelectAdUtil.DecideRandomAdType(context, "ch_test", "none", new int[0]));
        assertEquals(SelectAdUtil.AD_UNKNOW, SelectAdUtil.DecideRandomAdType(null, "ch_test", "none", keys));
    }

    @Test
    public void tagLookUpsGiveTheIdOfTheirKind() {
        assertEquals(SelectAdUtil.AD_SPLASH_GOOGLE, SelectAdUtil.GetSplashAdIdByTag("SPLASH_GOOGLE"));
        assertEquals(SelectAdUtil.AD_BANNER_CHANCE, SelectAdUtil.GetBannerAdIdByTag("BANNER_CHANCE"));
        assertEquals(SelectAdUtil.AD_FULL_HEADLINE_VIDEO, SelectAdUtil.GetFullAdIdByTag("FULL_HEADLINE_VIDEO"));
        assertEquals(SelectAdUtil.AD_VIDEO_KS, SelectAdUtil.GetVideoAdIdByTag("VIDEO_KS"));

        // Lookups are exact and split by kind: a lowercase tag, a video tag given to the banner
        // lookup, an empty tag and null all give AD_UNKNOW.
        assertEquals(SelectAdUtil.AD_UNKNOW, SelectAdUtil.GetVideoAdIdByTag("video_ks"));
        assertEquals(SelectAdUtil.AD_UNKNOW, SelectAdUtil.GetBannerAdIdByTag("VIDEO_KS"));
        assertEquals(SelectAdUtil.AD_UNKNOW, SelectAdUtil.GetSplashAdIdByTag(""));
        assertEquals(SelectAdUtil.AD_UNKNOW, SelectAdUtil.GetFullAdIdByTag(null));
    }
}
