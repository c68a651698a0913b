// Stand-in for ShareSDK's "WeChat too old for Moments" error (cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException).
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Exception {
}
