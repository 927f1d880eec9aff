/*
 * Mutable box for a single public int count, set at construction.
 */
package com.soldatra.holder;

public class CountHolder {

    public int count;

    public CountHolder(int count) {
        this.count = count;
    }


}
