/*
 * Holds the code and message returned after posting user tags.
 */
package com.velrirex.daidai.loan.oem.usertag.bean;

import com.soldatra.INoProGuard;

public class OemCollectUserTagPostBean implements INoProGuard {
	public int code;
	public String msg;
}
