package com.telsazo.beautifulfan.cart;

import static org.junit.Assert.assertEquals;

import com.telsazo.beautifulfan.util.NumberUtils;

import org.junit.Test;

/** NumberUtils, which rounds the prices and totals the cart, order and pay screens show. */
public class CartPriceRoundingTest {

	@Test
	public void pricesRoundHalfUpOnTheShownDecimalAndUnreadableIsZero() {
		assertEquals(2.68, NumberUtils.parseRoundedDouble("2.675"), 0);
		assertEquals(0.0, NumberUtils.parseRoundedDouble(null), 0);
	}
}
