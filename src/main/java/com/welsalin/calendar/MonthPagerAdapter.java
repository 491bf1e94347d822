/*
 * Backs the month pager: each page position becomes a MonthFragment, which maps it to a year and
 * month as position/12+1 and position%12. Live fragments are recorded in a SparseArray on
 * instantiate and dropped on destroy, so getFragment returns null for pages the pager has not
 * created or has destroyed.
 */
package com.welsalin.calendar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

class MonthPagerAdapter extends FragmentStatePagerAdapter {
    SparseArray<Fragment> fragments = new SparseArray<Fragment>();
    Context context;

    MonthPagerAdapter(Context c, FragmentManager fm) {
        super(fm);
        context = c;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate Fragments for new pages.
        return MonthFragment.newInstance(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // One million pages, about 83,333 years at twelve pages each.
        return 1000000;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Fixed titles for the first three pages only; any other position gets null.
        switch (position) {
            case 0:
                return "SECTION 1";
            case 1:
                return "SECTION 2";
            case 2:
                return "SECTION 3";
        }
        return null;
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
