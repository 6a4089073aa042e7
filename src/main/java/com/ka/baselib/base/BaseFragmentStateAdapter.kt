/*
 * Pager adapter that serves pages from a fragment list.
 */
package com.ka.baselib.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class BaseFragmentStateAdapter(
    fragmentManager: FragmentManager,
    var fragments: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Returning POSITION_NONE makes the pager drop and recreate every page on
     * notifyDataSetChanged, so a replaced fragments list takes effect.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
}
