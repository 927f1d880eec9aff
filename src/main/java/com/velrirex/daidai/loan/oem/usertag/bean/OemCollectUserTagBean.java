/*
 * Holds the tag list response: a code and a message, plus one DataBean per question. Each
 * DataBean's choosedPosition starts at -1, meaning no choice yet, and then tracks the picked
 * index.
 */
package com.velrirex.daidai.loan.oem.usertag.bean;

import com.soldatra.INoProGuard;

import java.util.List;

public class OemCollectUserTagBean implements INoProGuard {

	public List<DataBean> data;
	public int code;
	public String msg;

	public static class DataBean implements INoProGuard {
		public static final int DEFAULT_CHOOSED_POSITION = -1;
		public String name;
		public String title;
		public String hint;
		public List<String> choices;
		public int choosedPosition = DEFAULT_CHOOSED_POSITION;
	}

}
