package com.soldatra.bean;

public class RedPointDataBean {
}
