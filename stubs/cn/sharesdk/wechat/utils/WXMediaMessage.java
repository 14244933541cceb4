/*
 * Stand-in for ShareSDK's WeChat tools (MobSDK's own repository, not reachable here): a message
 * from WeChat and the media object it carries.
 */
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
