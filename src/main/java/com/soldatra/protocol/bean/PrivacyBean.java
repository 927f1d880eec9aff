package com.soldatra.protocol.bean;

public class PrivacyBean {
}
