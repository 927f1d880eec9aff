package com.soldatra.http;

/** Body of an encrypted devicedata request or answer: en_data is the Base64 AES cipher text. */
public class EnDataBean {
    public String en_data;

    public EnDataBean(String en_data) {
        this.en_data = en_data;
    }
}
