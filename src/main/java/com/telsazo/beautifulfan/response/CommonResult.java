package com.telsazo.beautifulfan.response;

import com.telsazo.beautifulfan.listing.BaseResponse2;

/**
 * A reply that carries only code and msg.
 */
public class CommonResult extends BaseResponse2 {
}
