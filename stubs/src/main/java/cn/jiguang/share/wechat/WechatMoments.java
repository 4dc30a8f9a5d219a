// Stand-in for the JShare SDK: WechatMoments, the WeChat moments platform's name.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
