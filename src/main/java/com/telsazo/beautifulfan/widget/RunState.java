/*
 * Two-state flag telling whether something is RUNNING or in state NONE.
 */
package com.telsazo.beautifulfan.widget;

public enum RunState {
	RUNNING, NONE
}
