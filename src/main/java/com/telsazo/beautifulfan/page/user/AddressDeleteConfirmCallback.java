/*
 * Confirmation callback for address deletion: on confirm it deletes the parent listener's address
 * by id through the list activity, while cancel does nothing and leaves the list unchanged.
 */
package com.telsazo.beautifulfan.page.user;

import com.telsazo.beautifulfan.callback.ConfirmCallback;

class AddressDeleteConfirmCallback implements ConfirmCallback
{
	final AddressDeleteClickListener parent;

	AddressDeleteConfirmCallback(AddressDeleteClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onConfirm()
	{
		parent.adapter.activity.deleteAddress(parent.addressInfo.id);
	}

	@Override
	public void onCancel()
	{
	}
}
