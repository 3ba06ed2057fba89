/*
 * Supplies the eight pages of a banner ViewPager, each inflated from its own layout, and tints the
 * VipView inside each page with four colour values chosen by page index. The constructor fills the
 * layout list and makes the adapter the pager's only page-change listener; attaching it as the
 * pager's adapter is left to the caller. instantiateItem inflates a page, passes its index to
 * setColor and adds the view to the container. destroyItem removes that same view, which also
 * serves as the page key.
 */
package com.selrono.app.dating.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrono.app.dating.R;
import com.selrono.app.dating.view.vipview.VipView;

import java.util.ArrayList;

public class VipActivityBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    /**
     * Layout ids in page order; the constructor adds eight, and the list size is the page count.
     */
    private ArrayList<Integer> layouts = new ArrayList<>();
    private Context mContext;
    private int currentPosition = 0;
    /**
     * Each row holds the four values one page passes to VipView.setColor; the row number does not
     * match the page index, see setColor.
     */
    private static int COLOR11 = -304301421,COLOR12 = -302787664,COLOR13 = -1713587565,COLOR14 = -1712073808;
    private static int COLOR21 = -316487693,COLOR22 = -311296040,COLOR23 = -1725773837,COLOR24 = -1720582184;
    private static int COLOR31 = -302034063,COLOR32 = -302025828,COLOR33 = -1711320207,COLOR34 = -1711311972;
    private static int COLOR41 = -302003882,COLOR42 = -302001043,COLOR43 = -1711290026,COLOR44 = -1711287187;
    private static int COLOR51 = -302139137,COLOR52 = -308571394,COLOR53 = -1711425281,COLOR54 = -1717857538;
    private static int COLOR61 = -312511494,COLOR62 = -308369921,COLOR63 = -1721797638,COLOR64 = -1717656065;
    private static int COLOR71 = -310385155,COLOR72 = -311773954,COLOR73 = -1719671299,COLOR74 = -1721060098;
    private static int COLOR81 = -315872212,COLOR82 = -311529874,COLOR83 = -1725158356,COLOR84 = -1720816018;

    public VipActivityBannerAdapter(Context context, ViewPager banner){
        layouts.add(R.layout.vip_activity_banner1);
        layouts.add(R.layout.vip_activity_banner2);
        layouts.add(R.layout.vip_activity_banner3);
        layouts.add(R.layout.vip_activity_banner4);
        layouts.add(R.layout.vip_activity_banner5);
        layouts.add(R.layout.vip_activity_banner6);
        layouts.add(R.layout.vip_activity_banner7);
        layouts.add(R.layout.vip_activity_banner8);
        this.mContext = context;
        // Clearing first drops every listener registered on the pager before, so afterwards this
        // adapter is its only page-change listener.
        banner.clearOnPageChangeListeners();
        banner.addOnPageChangeListener(this);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison pairs
        // a view with its key.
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
        // getCount is eight, so positions run 0 to 7 and the modulo leaves them unchanged;
        // position 3, for example, gives p 3, layout vip_activity_banner4 and the COLOR8x row.
        int p = position%8;
        View v = LayoutInflater.from(mContext).inflate(layouts.get(p),null);
        // Every banner layout needs a VipView with id view_vip, otherwise setColor receives null.
        VipView vipView = v.findViewById(R.id.view_vip);
        setColor(p,vipView);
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
    /**
     * Page index picks a colour row out of numeric order: 0 uses row 2, 1 uses row 1, 2 uses row
     * 3, 3 uses row 8, and 4 to 7 use rows 4 to 7. An index outside 0 to 7 matches no case and
     * leaves the view's colours as they were.
     */
    private void setColor(int p,VipView v){
        switch (p){
            case 0:
                v.setColor(COLOR21,COLOR22,COLOR23,COLOR24);
                break;
            case 1:
                v.setColor(COLOR11,COLOR12,COLOR13,COLOR14);
                break;
            case 2:
                v.setColor(COLOR31,COLOR32,COLOR33,COLOR34);
                break;
            case 3:
                v.setColor(COLOR81,COLOR82,COLOR83,COLOR84);
                break;
            case 4:
                v.setColor(COLOR41,COLOR42,COLOR43,COLOR44);
                break;
            case 5:
                v.setColor(COLOR51,COLOR52,COLOR53,COLOR54);
                break;
            case 6:
                v.setColor(COLOR61,COLOR62,COLOR63,COLOR64);
                break;
            case 7:
                v.setColor(COLOR71,COLOR72,COLOR73,COLOR74);
                break;
        }
    }
}
