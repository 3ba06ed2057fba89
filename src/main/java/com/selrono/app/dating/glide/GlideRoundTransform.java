/*
 * Glide matches transformations by equals and hashCode for its memory cache, and by
 * updateDiskCacheKey for its disk cache. All three are built from the class ID and the radius in
 * pixels, so images rounded with different radii are cached apart. The dp-to-pixel conversion
 * happens once, in the constructor.
 */
package com.selrono.app.dating.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.selrono.app.baselibrary.utils.ScreenUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Center-crops the image to the target size and rounds its corners. The radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Fixed key, fed into both the hash and the disk cache key so this transform's entries differ
     * from other transformations'.
     */
    private static final String ID = "com.selrono.app.dating.glide.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Stored in pixels, so the same dp on screens of different density gives transforms that
        // are not equal.
        radius = ScreenUtil.dip2px(context, radiusDp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size, not on the source
        // bitmap.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius goes in as 4 bytes after the ID bytes, so two radii never share a disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
