// Stand-in for ShareSDK's "WeChat not installed" error (cn.sharesdk.wechat.utils.WechatClientNotExistException).
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("微信客户端未安装");
    }
}
