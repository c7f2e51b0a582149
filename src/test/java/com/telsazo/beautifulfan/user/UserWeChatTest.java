/*
 * Tests WeChat sign-in without the WeChat app installed. Both login screens report that the app is
 * missing, and the WeChat reply is produced by starting WXEntryActivity with a SendAuth.Resp
 * bundle. A reply for an unbound account leads to BindWxActivity, where binding a verified phone
 * logs the user in. Binding also finishes the LoginActivity that asked and opens SetPwdActivity.
 * The same auth code sent again logs in directly.
 */
package com.telsazo.beautifulfan.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.telsazo.beautifulfan.TestSupport;
import com.telsazo.beautifulfan.page.user.BindWxActivity;
import com.telsazo.beautifulfan.page.user.FastLoginActivity;
import com.telsazo.beautifulfan.page.user.LoginActivity;
import com.telsazo.beautifulfan.page.user.SetPwdActivity;
import com.telsazo.shiting.R;
import com.telsazo.shiting.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;

public class UserWeChatTest extends TestSupport {

	/** The Intent WeChat opens WXEntryActivity with after the user allowed the sign-in. */
	static Intent weChatReply(String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.code = code;
		Bundle b = new Bundle();
		// toBundle writes the response fields into the Bundle in the form the WeChat SDK reads
		// back from the Intent extras.
		resp.toBundle(b);
		return new Intent().putExtras(b);
	}

	@Test
	public void unboundWeChatReplyOpensBindingAndBindingLogsIn() throws Exception {
		// The login is opened as if from MineFragment.
		LoginActivity login = start(LoginActivity.class, new Intent().putExtra("fromAc", "MineFragment"));
		click(login, R.id.iv_wx_login);
		assertEquals("您还没有安装微信APP,请先下载安装!", lastToast());
		// the SMS-login screen's WeChat button leaves no loading dialog when WeChat is missing
		FastLoginActivity fast = start(FastLoginActivity.class, null);
		click(fast, R.id.iv_wx_login);
		assertEquals("您还没有安装微信APP,请先下载安装!", lastToast());
		// Either no loading dialog was created or it is not showing.
		assertTrue(fast.loadingDialog == null || !fast.loadingDialog.isShowing());

		WXEntryActivity entry = start(WXEntryActivity.class, weChatReply("wx-auth-1"));
		waitFor(() -> entry.isFinishing());
		Intent bind = nextStarted(BindWxActivity.class);

		BindWxActivity b = start(BindWxActivity.class, bind);
		// The binding screen shows the WeChat nickname the backend gives for this code.
		assertTrue(text(b, R.id.tv_wx_nick_name).contains("微信用户"));
		String phone = newPhone();
		enterCode(b, phone, R.id.bind_phone_et, R.id.bind_getidenti_tv, R.id.bind_identic_et);
		click(b, R.id.bindwx_commit_btn);
		waitFor(() -> b.isFinishing());
		assertTrue(app().isLoggedIn());
		// Binding also finishes the login screen that started the sign-in.
		assertTrue(login.isFinishing());
		assertNotNull(nextStarted(SetPwdActivity.class));

		// the same WeChat account is bound now: its next reply logs in without binding
		new com.telsazo.beautifulfan.api.SessionManager(app()).clearSession();
		WXEntryActivity again = start(WXEntryActivity.class, weChatReply("wx-auth-1"));
		// This time no binding screen is involved; the reply alone logs in.
		waitFor(() -> app().isLoggedIn());
	}
}
