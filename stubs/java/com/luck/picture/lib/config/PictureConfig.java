// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose API in this version no registry serves for the
// support library: a small working replacement holding only the members this app calls. It uses the system picker.
package com.luck.picture.lib.config;

public final class PictureConfig {

    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
