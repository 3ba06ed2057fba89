package com.selrono.app.dating.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import unnamed.RequestManager;
import unnamed.RequestOptions;
import unnamed.Transformation;

/**
 * Banner image loader. The path is passed to load() as given, and every image gets the same
 * transformation.
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestManager.with(context).load(path).apply(RequestOptions.transform(new Transformation())).into(imageView);
      }
}
