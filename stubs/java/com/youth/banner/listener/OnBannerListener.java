// Stand-in for Banner 1.x (com.youth.banner), which no registry serves for the support library: a small working
// replacement holding only the members this app calls.
package com.youth.banner.listener;

/**
 * Banner page click; position is the 0-based index in the list given to setImages.
 */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
