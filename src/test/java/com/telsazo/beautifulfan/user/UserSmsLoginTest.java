/*
 * Logs a new phone in with an SMS code on FastLoginActivity: the code is requested, read from
 * BackendServer and typed in, and the login finishes the screen and sets the user's phone number.
 * A new account then goes on to SetPwdActivity, where its password is set.
 */
package com.telsazo.beautifulfan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.user.FastLoginActivity;
import com.telsazo.beautifulfan.page.user.SetPwdActivity;
import com.telsazo.shiting.R;

import org.junit.Test;

import beautyserver.BackendServer;

public class UserSmsLoginTest extends TestSupport {

	@Test
	public void smsCodeLogsInAndAsksForAPassword() throws Exception {
		String phone = newPhone();
		FastLoginActivity a = start(FastLoginActivity.class, null);
		type(a, R.id.login_phone_et, phone);
		click(a, R.id.login_getidenti_tv);
		waitFor(() -> BackendServer.lastCode(phone) != null);
		// Waits until the code button's text is only digits before the code is typed.
		waitFor(() -> text(a, R.id.login_getidenti_tv).matches("\\d+"));
		type(a, R.id.login_identic_et, BackendServer.lastCode(phone));
		click(a, R.id.fastlogin_commit_btn);
		waitFor(() -> a.isFinishing());
		assertTrue(app().isLoggedIn());
		assertEquals(phone, app().getUserInfo().tel);

		// a new account has no password yet, so SetPwdActivity follows
		Intent next = nextStarted(SetPwdActivity.class);
		assertNotNull(next);
		SetPwdActivity s = start(SetPwdActivity.class, next);
		type(s, R.id.set_pwd_et, "newpass1");
		click(s, R.id.set_pwd_commit_btn);
		waitFor(() -> s.isFinishing());
		assertEquals("密码设置成功", lastToast());
	}
}
