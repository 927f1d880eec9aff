/*
 * Response shape of the block-tip call: status code, message, and optional dialog text in data.
 */
package com.velrirex.daidai.loan.loanblock.bean;

import com.soldatra.INoProGuard;

public class LoanBlockBean implements INoProGuard {
    public int code;
    public String msg;
    public DataBean data;
    public static class DataBean implements INoProGuard {
        public String title;
        public String content;
        public String tip;
    }
}
