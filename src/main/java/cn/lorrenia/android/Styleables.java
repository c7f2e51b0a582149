/*
 * Pairs each attribute-id array with named indices into it, for reading a TypedArray obtained with
 * that array. The index constants are positions in their array, so a value read at
 * CustomAttributes_maxSize (3) comes from the fourth id in CustomAttributes. Every array is listed
 * in ascending order, and its index constants run from 0 to its length minus one with no gaps.
 */
package cn.lorrenia.android;

public final class Styleables {

	/**
	 * Eighteen ids, matched by indices 0 to 17. Inserting or removing an id anywhere but at the
	 * end shifts the meaning of every later index constant, so the constants below must be
	 * renumbered with it.
	 */
	public static final int[] CustomAttributes = new int[] { 
		0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 
		0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 
		0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a
		};
	
	public static final int CustomAttributes_rippleColor = 0;
	public static final int CustomAttributes_rippleSpeed = 1;
	public static final int CustomAttributes_showNumberIndicator = 2;
	public static final int CustomAttributes_maxSize = 3;
	public static final int CustomAttributes_minSize = 4;
	public static final int CustomAttributes_value = 5;
	public static final int CustomAttributes_progress = 6;
	public static final int CustomAttributes_ringWidth = 7;
	public static final int CustomAttributes_check = 8;
	public static final int CustomAttributes_checkBoxSize = 9;
	public static final int CustomAttributes_thumbSize = 10;
	public static final int CustomAttributes_iconDrawable = 11;
	public static final int CustomAttributes_iconSize = 12;
	public static final int CustomAttributes_animate = 13;
	public static final int CustomAttributes_rippleBorderRadius = 14;
	public static final int CustomAttributes_clickAfterRipple = 15;
	public static final int CustomAttributes_buttonSize = 16;
	public static final int CustomAttributes_buttonIconSize = 17;
	
	/**
	 * Four ids, indexed 0 to 3 in the same order as the constants below.
	 */
	public static final int[] JazzyViewPager = new int[] { 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e };
	public static final int JazzyViewPager_style = 0;
	public static final int JazzyViewPager_fadeEnabled = 1;
	public static final int JazzyViewPager_outlineEnabled = 2;
	public static final int JazzyViewPager_outlineColor = 3;
	
	/**
	 * Ten ids, indexed 0 to 9. The index constants use the spellings selecred and Hight as they
	 * stand, and callers must use these exact names.
	 */
	public static final int[] NumberPicker = new int[] { 
		0x7f010021, 0x7f010022, 0x7f010023, 
		0x7f010024, 0x7f010025, 0x7f010026, 
		0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a };
	public static final int NumberPicker_normalTextColor = 0;
	public static final int NumberPicker_normalTextSize = 1;
	public static final int NumberPicker_selecredTextColor = 2;
	public static final int NumberPicker_selecredTextSize = 3;
	public static final int NumberPicker_unitHight = 4;
	public static final int NumberPicker_itemNumber = 5;
	public static final int NumberPicker_lineColor = 6;
	public static final int NumberPicker_maskHight = 7;
	public static final int NumberPicker_noEmpty = 8;
	public static final int NumberPicker_isEnable = 9;
	
	/**
	 * Fifteen ids, indexed 0 to 14. The constants below are grouped by blank lines, but their
	 * numbering runs straight through the groups without resetting.
	 */
	public static final int[] PagerSlidingTabStrip = new int[] { 
		0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 
		0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 
		0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 
		0x7f010038, 0x7f010039 };
	
	public static final int PagerSlidingTabStrip_pstsTextColor = 0;
	public static final int PagerSlidingTabStrip_pstsTextColorSelect = 1;
	public static final int PagerSlidingTabStrip_pstsIndicatorColor = 2;
	public static final int PagerSlidingTabStrip_pstsUnderlineColor = 3;
	public static final int PagerSlidingTabStrip_pstsDividerColor = 4;
	
	public static final int PagerSlidingTabStrip_pstsTextSize = 5;	
	public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 6;
	public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 7;
	public static final int PagerSlidingTabStrip_pstsDividerPadding = 8;
	
	public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 9;
	public static final int PagerSlidingTabStrip_pstsScrollOffset = 10;
	public static final int PagerSlidingTabStrip_pstsTabBackground = 11;
	
	public static final int PagerSlidingTabStrip_pstsShouldExpand = 12;
	public static final int PagerSlidingTabStrip_pstsTextAllCaps = 13;
	public static final int PagerSlidingTabStrip_pstsMaxNum = 14;
	

	/**
	 * Eight ids, indexed 0 to 7. The last index, circle_style, is 7 and matches the final id in
	 * the array.
	 */
	public static final int[] RoundProgressBar = new int[] { 
		0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041,  
		0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045};
	
	public static final int RoundProgressBar_roundColor = 0;
	public static final int RoundProgressBar_roundProgressColor = 1;
	public static final int RoundProgressBar_roundWidth = 2;
	public static final int RoundProgressBar_textColor = 3;
	public static final int RoundProgressBar_textSize = 4;
	public static final int RoundProgressBar_max = 5;
	public static final int RoundProgressBar_textIsDisplayable = 6;
	public static final int RoundProgressBar_circle_style = 7;
	
}
