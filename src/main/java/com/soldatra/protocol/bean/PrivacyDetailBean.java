package com.soldatra.protocol.bean;

public class PrivacyDetailBean {
}
