/*
 * Gives the banner library an image loader backed by Glide, which loads any path Glide accepts
 * into the view, center-cropped.
 */
package com.selrono.app.dating.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // bitmapTransform makes CenterCrop the only transformation applied.
        Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(new CenterCrop())).into(imageView);
      }
}
