package com.vallelia.veryfitpro.common.bean;

import java.io.Serializable;

/**
 * A watch face on the dial screens: a built-in one by name and picture, or a cloud one by id.
 */
public class DialBean implements Serializable {

    public String name;
    public int resImg;
    public boolean isSelected;
    private int type;
    private int id;
    private String imgUrl;

    public DialBean(String name, int resImg) {
        this.name = name;
        this.resImg = resImg;
    }

    /** 0 built-in, 1 wallpaper, 2 cloud. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
