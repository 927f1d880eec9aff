package com.velrirex.daidai.dispatch;

public class ActivityResultDispatcher {
}
