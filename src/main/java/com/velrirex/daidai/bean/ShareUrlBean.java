package com.velrirex.daidai.bean;

public class ShareUrlBean {
    public String title;
    public String content;
    public String link;
    public String image;
}
