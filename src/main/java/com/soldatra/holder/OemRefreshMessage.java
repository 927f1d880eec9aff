package com.soldatra.holder;

/** Tells the open web page what to do: 0 close, 1 reload, 2 pick a contact. */
public class OemRefreshMessage {
    public int action;

    public OemRefreshMessage(int action) {
        this.action = action;
    }
}
