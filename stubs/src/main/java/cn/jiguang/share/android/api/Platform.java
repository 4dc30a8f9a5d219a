// Stand-in for the JShare SDK: Platform, a share target (none is ever reported by the stand-in).
package cn.jiguang.share.android.api;

public abstract class Platform {
}
