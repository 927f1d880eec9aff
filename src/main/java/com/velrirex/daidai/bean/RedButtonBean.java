/*
 * Holds the show_class string of one entry in Config.red_button.
 */
package com.velrirex.daidai.bean;

import java.io.Serializable;

public class RedButtonBean implements Serializable {
    public String show_class;
}
