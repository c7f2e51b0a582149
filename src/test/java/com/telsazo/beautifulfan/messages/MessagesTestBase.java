package com.telsazo.beautifulfan.messages;

import com.telsazo.beautifulfan.TestSupport;

import org.junit.Before;

/** Signs up a user, then drives the message, web and skin screens against the backend replacement. */
public abstract class MessagesTestBase extends TestSupport {

	@Before
	public void signUp() throws Exception {
		register();
	}
}
