// Stand-in for the ad SDK, not the SDK: only what TTADManager calls, with plain behaviour
// driven by the calls. See TTAdSdk for what it does.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
