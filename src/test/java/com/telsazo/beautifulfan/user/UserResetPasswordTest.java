/*
 * Resets a forgotten password. The flow goes from LoginActivity to FindPwdActivity, where a phone
 * code is verified, then to ResetPwdActivity, where the new password is typed twice. Once the
 * reset succeeds, both the reset and find screens finish, and the login screen that started the
 * flow is used again.
 */
package com.telsazo.beautifulfan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.user.FindPwdActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.ResetPwdActivity;
import com.telsazo.shiting.R;

import org.junit.Test;

public class UserResetPasswordTest extends TestSupport {

	@Test
	public void forgottenPasswordIsResetThenLogsIn() throws Exception {
		String phone = register("oldpass1");
		new com.telsazo.beautifulfan.api.SessionManager(app()).clearSession();

		LoginActivity l = start(LoginActivity.class, null);
		click(l, R.id.login_forgetpwd_view);
		FindPwdActivity f = start(FindPwdActivity.class, nextStarted(FindPwdActivity.class));
		enterCode(f, phone, R.id.findpwd_phone_et, R.id.findpwd_getidenti_tv, R.id.findpwd_identic_et);
		click(f, R.id.findpwd_commit_btn);
		// A one-element array lets the lambda keep the Intent it found.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted(ResetPwdActivity.class)) != null);

		ResetPwdActivity r = start(ResetPwdActivity.class, next[0]);
		type(r, R.id.reset_pwd_et, "newpass2");
		type(r, R.id.reset_ensure_pwd_et, "otherpass");
		click(r, R.id.reset_pwd_commit_btn);
		// Asserted right after the click with no wait, so the mismatch is caught on the screen
		// itself before any request.
		assertEquals("密码不一致，请重新输入", lastToast());
		type(r, R.id.reset_ensure_pwd_et, "newpass2");
		click(r, R.id.reset_pwd_commit_btn);
		waitFor(() -> r.isFinishing());
		assertEquals("密码重置成功，请登录", lastToast());
		assertTrue(f.isFinishing());
		// back on the login screen that asked (no second one over it), where the new password logs in
		assertEquals(null, nextStarted(LoginActivity.class));
		type(l, R.id.login_phone_et, phone);
		type(l, R.id.login_pwd_et, "newpass2");
		click(l, R.id.login_commit_btn);
		// The login screen from the start accepts the new password.
		waitFor(() -> l.isFinishing() && app().isLoggedIn());
	}
}
