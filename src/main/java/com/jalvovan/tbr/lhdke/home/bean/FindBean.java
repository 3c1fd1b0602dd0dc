/*
 * Immutable feed post holding the values FindAdapter shows; the avatar and each photo entry are
 * drawable resource ids.
 */
package com.jalvovan.tbr.lhdke.home.bean;

import java.util.List;

/**
 * A feed post: author name, time, text, avatar and 1 to 3 photos.
 */
public class FindBean {

    private final String name;
    private final String time;
    private final String content;
    private final int avatar;
    /**
     * Stored as given, without a copy. FindAdapter reads its size on every bind, so it must not be
     * null.
     */
    private final List<Integer> photos;

    public FindBean(String name, String time, String content, int avatar, List<Integer> photos) {
        this.name = name;
        this.time = time;
        this.content = content;
        this.avatar = avatar;
        this.photos = photos;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public int getAvatar() {
        return avatar;
    }

    public List<Integer> getPhotos() {
        return photos;
    }
}
