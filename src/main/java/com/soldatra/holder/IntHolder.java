/*
 * Mutable box for one public int value; DEFAULT_VALUE is zero.
 */
package com.soldatra.holder;

public class IntHolder {
    public static final int DEFAULT_VALUE = 0;

    public int value;

    public IntHolder(int value){
        this.value = value;
    }
}
