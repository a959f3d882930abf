/*
 * Splits the launcher into a view able to continue startup and a presenter initialized after
 * permission requests.
 */
package com.net.speedvery.ui.launcher;

import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;

public interface LauncherContract {

    interface View extends BaseView{
        void toMain();

    }

    interface Presenter extends BasePresenter{
        void initWithPermissions();
    }

}
