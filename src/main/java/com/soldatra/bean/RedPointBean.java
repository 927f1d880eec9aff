package com.soldatra.bean;

public class RedPointBean {
}
