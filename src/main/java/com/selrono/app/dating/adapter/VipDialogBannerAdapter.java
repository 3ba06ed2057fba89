/*
 * Supplies eight pages to a ViewPager, each inflated from its own vip_dialog layout and shown
 * without further changes. As in VipActivityBannerAdapter, the constructor makes the adapter the
 * pager's only page-change listener. instantiateItem adds the inflated view to the container and
 * returns it as the page key, and destroyItem removes it.
 */
package com.selrono.app.dating.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrono.app.dating.R;

import java.util.ArrayList;

public class VipDialogBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private ArrayList<Integer> layouts = new ArrayList<>();
    private Context mContext;
    private int currentPosition = 0;

    public VipDialogBannerAdapter(Context context, ViewPager banner){
        // The order 2, 1, 3, 8, 4, 5, 6, 7 matches the order in which
        // VipActivityBannerAdapter.setColor assigns colour rows to pages, so page i here lines up
        // with page i there.
        layouts.add(R.layout.vip_dialog2);
        layouts.add(R.layout.vip_dialog1);
        layouts.add(R.layout.vip_dialog3);
        layouts.add(R.layout.vip_dialog8);
        layouts.add(R.layout.vip_dialog4);
        layouts.add(R.layout.vip_dialog5);
        layouts.add(R.layout.vip_dialog6);
        layouts.add(R.layout.vip_dialog7);
        this.mContext = context;
        banner.clearOnPageChangeListeners();
        banner.addOnPageChangeListener(this);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With eight layouts the position is already 0 to 7, so p equals position.
        int p = position%8;
        View v = LayoutInflater.from(mContext).inflate(layouts.get(p),null);
        container.addView(v);
        return v;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
