/*
 * Once permissions are handled, goes straight to the main screen, with no other startup work.
 */
package com.net.speedvery.ui.launcher;

public class LauncherPresenter implements LauncherContract.Presenter {
    private final LauncherContract.View view;

    public LauncherPresenter(LauncherContract.View view) {
        this.view = view;
    }

    @Override
    public void initWithPermissions() {
        view.toMain();
    }
}
