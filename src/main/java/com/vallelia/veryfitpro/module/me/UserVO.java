package com.vallelia.veryfitpro.module.me;

import android.graphics.Bitmap;

import com.vallelia.veryfitpro.common.bean.UserBean;

/**
 * The user and the avatar, as the Me page shows them.
 */
public class UserVO {
    public UserBean userBean;
    public Bitmap headerBitmap;
}
