// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): web page payload of a shared message.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
