package com.soldatra.holder;

/**
 * App-wide EventBus notice. type says what happened (1 refresh home, 2 open an order's auth,
 * 3 an address picked, 5 repayment made, 6 home data changed, 8 reload the web page); message,
 * target and params carry its data.
 */
public class AppEvent {
    public int type;
    public String message;
    public String target;
    public String params;

    public AppEvent(int type) {
        this.type = type;
    }

    public AppEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public AppEvent(int type, String target, String params) {
        this.type = type;
        this.target = target;
        this.params = params;
    }
}
