// Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation), which no registry serves for the support
// library: a small working replacement holding only the members this app calls.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

/**
 * Hosts SupportFragments. Loading a root fragment adds it to the container (never replaces), so
 * several fragments can share one container and be switched with showHideFragment.
 */
public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, toFragment.getClass().getName())
                .commit();
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        getSupportFragmentManager().beginTransaction()
                .show(showFragment)
                .hide(hideFragment)
                .commit();
    }
}
