package com.velrirex.daidai.helptool;

public class AppInfoActivity {
}
