// Stand-in for the WeChat open SDK (com.tencent.mm.sdk): text payload of a shared message.
package com.tencent.mm.sdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
