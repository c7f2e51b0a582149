/*
 * Holds view and item resource ids as compile-time int constants in small groups, so callers
 * inline each value and must be recompiled if it changes. No two constants here share a value, so
 * any of them can serve as a label in one switch statement without a duplicate-case error.
 */
package cn.lorrenia.android;

public final class ResourceIds
{
	public static final int number_indicator_spinner_content = 0x7f0d02bc;
	public static final int text                             = 0x7f0d0399;

	/**
	 * Declaration order differs from value order here: province has the lowest value of the three,
	 * so code must not rely on these ids being ascending in source order.
	 */
	public static final int city     = 0x7f0d019a;
	public static final int couny    = 0x7f0d019b;
	public static final int province = 0x7f0d0199;

	public static final int blue = 0x7f0d01a7;
	public static final int buttonflat                  = 0x7f0d0398;
	public static final int contentDialog               = 0x7f0d01bb;
	public static final int contentSelector             = 0x7f0d01a3;
	public static final int dialog_rootView             = 0x7f0d01ba;
	public static final int green                       = 0x7f0d01a6;
	public static final int message                     = 0x7f0d01bd;
	public static final int message_scrollView          = 0x7f0d01bc;
	public static final int progressBarCircularIndetermininate = 0x7f0d02f0;
	public static final int red       = 0x7f0d01a5;
	public static final int shape_bacground = 0x7f0d03e3;
	/**
	 * ResourceIds.snackbar and LayoutIds.snackbar hold different values, so a caller must qualify
	 * the name with the right class.
	 */
	public static final int snackbar = 0x7f0d0397;
	public static final int title                  = 0x7f0d0043;
	public static final int viewColor              = 0x7f0d01a4;

	public static final int STROKE                    = 0x7f0d000c;
	public static final int button_accept             = 0x7f0d01bf;
	public static final int button_cancel             = 0x7f0d01be;
	public static final int jazzy_key                 = 0x7f0d0013;
	public static final int rootSelector              = 0x7f0d01a2;

	/**
	 * Together with STROKE above, this group fills the contiguous values from 0x7f0d0000 to
	 * 0x7f0d000d. flipvertical has a lower value than fliphorizontal although it is declared after
	 * it.
	 */
	public static final int FILL                      = 0x7f0d000d;
	public static final int accordion                 = 0x7f0d000b;
	public static final int cubein                    = 0x7f0d0002;
	public static final int cubeout                   = 0x7f0d0003;
	public static final int fliphorizontal            = 0x7f0d0005;
	public static final int flipvertical              = 0x7f0d0004;
	public static final int rotatedown                = 0x7f0d000a;
	public static final int rotateup                  = 0x7f0d0009;
	public static final int stack                     = 0x7f0d0006;
	public static final int tablet                    = 0x7f0d0001;
	public static final int zoomin                    = 0x7f0d0007;
	public static final int zoomout                   = 0x7f0d0008;
	public static final int standard                  = 0x7f0d0000;
}
