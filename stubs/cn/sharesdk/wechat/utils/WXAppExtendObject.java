/*
 * Stand-in for ShareSDK's WeChat tools (MobSDK's own repository, not reachable here): the app
 * message media object.
 */
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
}
