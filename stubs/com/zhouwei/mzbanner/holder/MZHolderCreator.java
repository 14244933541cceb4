/*
 * Stand-in for MZBannerView (JitPack only, not reachable here): makes one holder per banner page.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
