/*
 * Describes form fields grouped as a list of lists; each FirstLevel may nest one further field in
 * second_level.
 */
package com.velrirex.daidai.bean;

import java.util.List;

public class UserDetailBean {

    public List<List<FirstLevel>> group;

    public static class FirstLevel {
        public String name;
        public String title;
        public String hint;
        public String content;
        public int type;
        public int item_style;
        public List<String> options;
        public FirstLevel second_level;
        public boolean showEmpty;
        /**
         * Starts non-null, so a message can be read or set without a null check.
         */
        public ProfileErrorBean mErrorBean = new ProfileErrorBean();
    }
}
