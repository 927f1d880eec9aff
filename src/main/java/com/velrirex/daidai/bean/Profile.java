/*
 * Holds a user's avatar_url and nickname strings.
 */
package com.velrirex.daidai.bean;

public class Profile {
    public String avatar_url;
    public String nickname;
}
