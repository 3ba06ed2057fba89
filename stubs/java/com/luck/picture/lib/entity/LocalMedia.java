// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose API in this version no registry serves for the
// support library: a small working replacement holding only the members this app calls. It uses the system picker.
package com.luck.picture.lib.entity;

/**
 * One picked image: a file in the app's cache directory.
 */
public class LocalMedia {

    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
