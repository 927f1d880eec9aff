package com.velrirex.daidai.webview;

public class LoanWebView {
}
