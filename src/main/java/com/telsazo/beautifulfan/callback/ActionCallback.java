/*
 * Single no-argument hook that a caller runs when an action happens.
 */
package com.telsazo.beautifulfan.callback;

public abstract interface ActionCallback
{
  public abstract void onAction();
}
