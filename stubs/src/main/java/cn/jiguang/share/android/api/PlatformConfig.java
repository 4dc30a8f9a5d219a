// Stand-in for the JShare SDK: PlatformConfig, the app ids of the share platforms (not checked by the stand-in).
package cn.jiguang.share.android.api;

public class PlatformConfig {

    public PlatformConfig setQQ(String appId, String appKey) {
        return this;
    }

    public PlatformConfig setWechat(String appId, String appSecret) {
        return this;
    }
}
