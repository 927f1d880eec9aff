package com.soldatra.bean;

public class EventActionBean {
}
