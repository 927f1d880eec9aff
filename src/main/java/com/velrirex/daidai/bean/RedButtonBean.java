package com.velrirex.daidai.bean;

public class RedButtonBean {
    public String show_class;
}
