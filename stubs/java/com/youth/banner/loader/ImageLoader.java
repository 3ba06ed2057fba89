// Stand-in for Banner 1.x (com.youth.banner), which no registry serves for the support library: a small working
// replacement holding only the members this app calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image into the ImageView that the banner created for it.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
