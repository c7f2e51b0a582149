/*
 * Activity base that turns a picked contact into one phone number. For request code 1 with
 * RESULT_OK, onActivityResult reads the returned contact URI and passes getPhoneNumber's result to
 * the subclass's onPhoneSelected. getPhoneNumber looks up the contact's phone rows by contact id.
 */
package com.telsazo.beautifulfan.listing;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.telsazo.beautifulfan.BaseActivity;

public abstract class ContactPickerActivity extends BaseActivity {
	public String getPhoneNumber(Cursor contactCursor) {
		// Expects a cursor already positioned on a contact row; a contact without a phone, or with
		// no phone rows, yields an empty string.
		if (contactCursor.getInt(
				contactCursor.getColumnIndex("has_phone_number")) > 0) {
			int idIndex = contactCursor.getColumnIndex("_id");
			String contactId = contactCursor.getString(idIndex);
			Cursor phoneCursor = getContentResolver()
					.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							"contact_id=?", new String[] { String.valueOf(contactId) }, null);
			if (phoneCursor.moveToFirst()) {
				String phoneNumber = "";
				// keeps the last number of the contact
				while (!phoneCursor.isAfterLast()) {
					int numberIndex = phoneCursor.getColumnIndex("data1");
					phoneCursor.getInt(phoneCursor.getColumnIndex("data2"));
					phoneNumber = phoneCursor.getString(numberIndex);
					phoneCursor.moveToNext();
				}
				if (!phoneCursor.isClosed()) {
					phoneCursor.close();
				}
				return phoneNumber;
			}
			phoneCursor.close();
		}
		return "";
	}

	public abstract void onPhoneSelected(String phoneNumber);

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		default:
			return;
		case 1:
			if (resultCode == -1) {
				Cursor cursor = managedQuery(data.getData(), null,
						null, null, null);
				cursor.moveToFirst();
				// An empty result shows a toast and onPhoneSelected is not called; any other
				// result code for this request does nothing.
				if (cursor.getCount() > 0) {
					onPhoneSelected(getPhoneNumber(cursor));
					return;
				}
				showToast("获取联系人失败，请注意打开相关权限");
				return;
			}
			break;
		}
	}
}
