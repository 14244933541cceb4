/*
 * Fills the @Autowired provider fields of an AppRouter. The target is cast to AppRouter, so
 * passing any other object throws ClassCastException. Each provider field is then set from an
 * ARouter lookup by its service path, cast to the field's interface type.
 */
package com.solvano.common.res.router;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solvano.common.res.router.provider.CardProvider;
import com.solvano.common.res.router.provider.CourseProvider;
import com.solvano.common.res.router.provider.LoginProvider;
import com.solvano.common.res.router.provider.ToolsProvider;
import com.solvano.common.res.router.provider.UserProvider;

public class AppRouter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppRouter substitute = (AppRouter)target;
    // These literal paths must match the ServicePath constants named in AppRouter's @Autowired
    // annotations, so changing a path means changing both places.
    substitute.mLoginProvider = (LoginProvider) ARouter.getInstance().build("/login/service").navigation();
    substitute.mCourseProvider = (CourseProvider) ARouter.getInstance().build("/course/service").navigation();
    substitute.mCardProvider = (CardProvider) ARouter.getInstance().build("/card/service").navigation();
    substitute.mUserProvider = (UserProvider) ARouter.getInstance().build("/user/service").navigation();
    substitute.mToolsProvider = (ToolsProvider) ARouter.getInstance().build("/tool/service").navigation();
  }
}
