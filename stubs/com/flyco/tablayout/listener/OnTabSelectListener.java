/*
 * Stand-in for FlycoTabLayout (not served by any reachable registry): told when a tab is tapped.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
