/*
 * Share content of title, content, link and image, also reused for Config.dialog entries.
 */
package com.velrirex.daidai.bean;

import java.io.Serializable;

public class ShareUrlBean implements Serializable {
    public String title;
    public String content;
    public String link;
    public String image;
}
