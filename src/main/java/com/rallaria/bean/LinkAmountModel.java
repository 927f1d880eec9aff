/*
 * Pairs a loan term with a display state for choosing terms.
 */
package com.rallaria.bean;

import com.soldatra.INoProGuard;

public class LinkAmountModel implements INoProGuard {
    public static final int TERM_DISPLAY_DISABLED = 0;//不可选

    public static final int TERM_DISPLAY_CAN_CHOOSE = 1;//可选
    public static final int TERM_DISPLAY_CHOOSED = 2;//已选

    public int term;
    /**
     * Takes the TERM_DISPLAY values 0, 1 or 2, but the field itself accepts any int.
     */
    public int display;
}
