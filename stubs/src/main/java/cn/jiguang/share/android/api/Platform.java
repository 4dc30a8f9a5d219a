// Stand-in for the JShare SDK: Platform, a share target (the stand-in reports an anonymous one).
package cn.jiguang.share.android.api;

public abstract class Platform {
}
