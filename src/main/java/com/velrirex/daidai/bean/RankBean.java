/*
 * One ranked entry: a key, a name and an integer up value.
 */
package com.velrirex.daidai.bean;

import java.io.Serializable;

public class RankBean implements Serializable {
    public String key;
    public String name;
    public int up;
}
