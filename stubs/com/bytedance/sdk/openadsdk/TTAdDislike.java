// Stand-in for the ad SDK, not the SDK: only what TTADManager calls, with plain behaviour
// driven by the calls. See TTAdSdk for what it does.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }

    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    void showDislikeDialog();
}
