/*
 * Covers sign-up with an SMS code and login with the password, then three refusals: a wrong code,
 * a wrong password, and a phone already registered. BackendServer.lastCode reads the code the
 * backend issued for a phone. SessionManager.clearSession logs the user out between steps, so each
 * login starts without a session.
 */
package com.telsazo.beautifulfan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telsazo.beautifulfan.MainActivity;
import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.RegistActivity;
import com.telsazo.shiting.R;

import org.junit.Test;

import beautyserver.BackendServer;

public class UserRegisterLoginTest extends TestSupport {

	@Test
	public void registerWithCodeThenLogInWithThatPassword() throws Exception {
		String phone = register("secret12");
		assertEquals("注册成功", lastToast());
		assertTrue(app().isLoggedIn());

		// Clearing the session leaves the account on the backend, so the same phone and password
		// can log in again.
		new com.telsazo.beautifulfan.api.SessionManager(app()).clearSession();
		assertFalse(app().isLoggedIn());

		LoginActivity a = passwordLogin(phone, "secret12");
		waitFor(() -> a.isFinishing());
		assertTrue(app().isLoggedIn());
		assertEquals(phone, app().getUserInfo().tel);
		// opened from the main screen, the login goes back to it
		Intent i = nextStarted(MainActivity.class);
		// fromAc tells the main screen it was opened by the login.
		assertEquals("LoginActivity", i.getStringExtra("fromAc"));
	}

	@Test
	public void wrongCodeOrPasswordIsRefused() throws Exception {
		String phone = newPhone();
		RegistActivity r = start(RegistActivity.class, null);
		type(r, R.id.regist_phone_et, phone);
		click(r, R.id.regist_getidenti_tv);
		waitFor(() -> BackendServer.lastCode(phone) != null);
		String code = BackendServer.lastCode(phone);
		// Any code other than the issued one is wrong: "111111" is used only when the issued code
		// is "000000", "000000" otherwise.
		type(r, R.id.regist_identic_et, code.equals("000000") ? "111111" : "000000");
		type(r, R.id.regist_pwd_et, "secret12");
		click(r, R.id.regist_commit_btn);
		waitFor(() -> "验证码错误".equals(lastToast()));
		// A refused code keeps the register screen open and logs nobody in.
		assertFalse(r.isFinishing());
		assertFalse(app().isLoggedIn());

		String known = register("secret12");
		new com.telsazo.beautifulfan.api.SessionManager(app()).clearSession();
		LoginActivity a = passwordLogin(known, "wrong-pass");
		waitFor(() -> "手机号或密码错误".equals(lastToast()));
		assertFalse(a.isFinishing());
		assertFalse(app().isLoggedIn());

		// a phone that is already registered gets the -1014 choice when asking for a code
		RegistActivity again = start(RegistActivity.class, null);
		type(again, R.id.regist_phone_et, known);
		click(again, R.id.regist_getidenti_tv);
		waitFor(() -> again.dialog != null && again.dialog.isShowing());
		Dialog d = again.dialog;
		// The dialog's confirm button clears the phone field so another number can be entered.
		assertEquals("换手机号", ((TextView) d.findViewById(R.id.input_ifdo_confirm)).getText().toString());
		d.findViewById(R.id.input_ifdo_confirm).performClick();
		assertEquals("", text(again, R.id.regist_phone_et));
	}
}
