package com.soldatra.bean;

public class TagListBean {
}
