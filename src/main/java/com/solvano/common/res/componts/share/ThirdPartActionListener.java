package com.solvano.common.res.componts.share;

import cn.sharesdk.framework.PlatformActionListener;

/**
 *@desc 第三方分享回调
 */
public interface ThirdPartActionListener extends PlatformActionListener {
}
