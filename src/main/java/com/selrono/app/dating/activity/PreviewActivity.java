/*
 * Builds a black full-screen ViewPager in code, with no layout file. Each page is an ImageView
 * that Glide fills from one URL of "url_list". The pager starts at the "position" extra, and
 * tapping any page finishes the activity.
 */
package com.selrono.app.dating.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Full-screen pager over the "url_list" photos, opened at "position"; a tap on a photo closes it.
 */
public class PreviewActivity extends BaiduBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null; getCount then reports 0 and the pager stays empty.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("url_list");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(0xFF000000);
        setContentView(viewPager);
        fullScreen(true);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's ImageView is also its key object, so identity comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide.with(activity) ties the load to this activity's lifecycle.
                Glide.with(PreviewActivity.this).load(urls.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are recreated from the URL whenever they come back into range.
                container.removeView((View) object);
            }
        });
        // Defaults to the first photo; ViewPager clamps an index that is past the end.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
