/*
 * Holds six layout resource ids as compile-time int constants, so callers inline the values and
 * must be recompiled when one changes.
 */
package cn.lorrenia.android;

public final class LayoutIds
{
	public static final int city_picker                = 0x7f04005f;
	public static final int color_selector             = 0x7f040061;
	public static final int dialog = 0x7f040072;
	public static final int progress_dialog             = 0x7f0400c7;
	public static final int number_indicator_spinner    = 0x7f0400b6;
	public static final int snackbar                    = 0x7f0400eb;
}
