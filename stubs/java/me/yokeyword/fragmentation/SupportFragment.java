// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation), which no registry serves for the support
// library: a small working replacement holding only the members this app calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

/**
 * A support fragment that reports each time it becomes visible to the user: on resume while not
 * hidden, and when it is shown again after being hidden.
 */
public class SupportFragment extends Fragment {

    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            onSupportVisible();
        }
    }
}
