/*
 * Holds a response with a status code, a message and a nested data object whose int state field
 * has three named values declared beside it.
 */
package com.velrirex.daidai.loan.home.bean;

import com.soldatra.INoProGuard;

public class OemMatchingResultBean implements INoProGuard {
    public int code;

    public String msg;

    public OemMatchingResultDataBean data;

    /**
     * The three constants are the named values for state. Nothing in this class checks that state
     * holds one of them.
     */
    public static class OemMatchingResultDataBean implements INoProGuard {

        //匹配中
        public static final int OEM_MATCHING = 0;
        //匹配需要刷新
        public static final int OEM_MATCHING_NEED_REFRESH = 1;
        //匹配不需要刷新
        public static final int OEM_MATCHING_NO_REFRESH = 2;

        public int state;
    }
}
