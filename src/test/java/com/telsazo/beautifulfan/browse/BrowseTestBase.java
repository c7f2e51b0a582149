package com.telsazo.beautifulfan.browse;

import com.telsazo.beautifulfan.TestSupport;

import org.junit.After;
import org.junit.Before;

/** Drives the browsing screens against the backend replacement, from a fixed place in Shanghai. */
public abstract class BrowseTestBase extends TestSupport {

	@Before
	public void setPlace() {
		System.setProperty("beauty.lat", "31.19");
		System.setProperty("beauty.lng", "121.44");
	}

	@After
	public void clearPlace() {
		System.clearProperty("beauty.lat");
		System.clearProperty("beauty.lng");
	}
}
