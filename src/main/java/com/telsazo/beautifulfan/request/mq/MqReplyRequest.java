/*
 * Holds one reply to a feed: only feed_id is required, and an image may go either as img_str or as
 * image_urls.
 */
package com.telsazo.beautifulfan.request.mq;

import com.telsazo.beautifulfan.listing.RequestParams;

public class MqReplyRequest extends RequestParams{

    public String feed_id;//	回复feed_ID.必填.
    public String reply_id;// reply_id为空，直接评论；非空，回复.选填.
    public String reply_uid;//	回复用户id.选填.
    public String content;//	评论内容.选填.
    public String img_str;//	生成的图像(png)的base64字符串.选填.
    public String image_urls;//图像url列表,以;分隔.选填.
    public String custom;// 自定义内容.选填.
}
