package com.telsazo.beautifulfan.widgets;

import static org.junit.Assert.assertEquals;

import com.telsazo.beautifulfan.util.NumberUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetPopupTest {

	@Test
	public void pricesRoundHalfUpOnTheShownDecimal() {
		assertEquals(2.68, NumberUtils.roundTwoDecimals(2.675), 0);
		assertEquals(0.3, NumberUtils.roundTwoDecimals(0.1 + 0.2), 0);
		assertEquals(3.14, NumberUtils.parseRoundedDouble("3.14159"), 0);
		assertEquals(0.0, NumberUtils.parseRoundedDouble(null), 0);
	}
}
