// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose API in this version no registry serves for the
// support library: a small working replacement holding only the members this app calls. It uses the system picker.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final String PNG = ".png";

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
