package com.soldatra.holder;

/** Posted when an auth step ends: 0 on the way to the bought report, 1 after the status check. */
public class AuthFinishEvent {
    public int type;

    public AuthFinishEvent(int type) {
        this.type = type;
    }
}
