// Stand-in for the Weibo SDK (com.sina.weibo.sdk): web page part of a Weibo message.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
