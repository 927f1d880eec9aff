/*
 * Keeps one private String label, assigned only by the constructor.
 */
package com.soldatra.holder;

public class LabelHolder {

    private String label;

    public LabelHolder(String label){
        this.label = label;
    }

}
