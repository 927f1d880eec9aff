package com.velrirex.daidai.dispatch;

import android.content.Intent;
import android.util.SparseArray;

/**
 * Routes an activity result to the handler that started the request, once.
 */
public class ActivityResultDispatcher {

    public interface ResultHandler {
        void onResult(int resultCode, Intent data);
    }

    private static final ActivityResultDispatcher INSTANCE = new ActivityResultDispatcher();

    private final SparseArray<ResultHandler> handlers = new SparseArray<>();

    public static ActivityResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /**
     * @return whether a handler was waiting for requestCode
     */
    public boolean dispatch(int requestCode, int resultCode, Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handlers.remove(requestCode);
        handler.onResult(resultCode, data);
        return true;
    }
}
