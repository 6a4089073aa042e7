/*
 * ViewPager2 adapter that serves pages from a fragment list.
 */
package com.ka.baselib.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseFragmentStateAdapter2(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    /**
     * Assign this before the ViewPager2 first asks for the count, because reading it earlier
     * throws.
     */
    lateinit var fragments: List<Fragment>

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
