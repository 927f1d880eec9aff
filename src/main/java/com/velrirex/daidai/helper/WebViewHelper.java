package com.velrirex.daidai.helper;

public class WebViewHelper {
}
