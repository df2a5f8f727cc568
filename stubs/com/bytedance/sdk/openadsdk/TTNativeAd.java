// Stand-in for the ad SDK, not the SDK: only what TTADManager calls, with plain behaviour
// driven by the calls. See TTAdSdk for what it does.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** A native ad's data: a title and image addresses on this machine, for the app to lay out. */
public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    /** The ad opens a page when clicked; it is never a download. */
    static final int INTERACTION_TYPE_PAGE = 3;

    private final String codeId;

    TTNativeAd(String codeId) {
        this.codeId = codeId;
    }

    public String getTitle() {
        return "AD " + codeId;
    }

    public List<TTImage> getImageList() {
        return Collections.singletonList(new TTImage(imageUrl("image"), 640));
    }

    public TTImage getIcon() {
        return new TTImage(imageUrl("icon"), 80);
    }

    private String imageUrl(String name) {
        return "http://127.0.0.1/ads/" + codeId + "/" + name + ".png";
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_PAGE;
    }

    /** Never a download: nothing to keep. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** The stand-in has no dislike dialog. */
    public TTAdDislike getDislikeDialog(Activity activity) {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        TTAdSdk.post(() -> listener.onAdShow(this), 0);
    }
}
