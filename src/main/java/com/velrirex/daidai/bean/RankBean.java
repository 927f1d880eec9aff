package com.velrirex.daidai.bean;

public class RankBean {
    public String key;
    public String name;
    public int up;
}
