package com.renledex.kidsongs.module.base;

import android.content.Context;
import android.support.annotation.UiThread;

/**
 * Screen operations shared by the activities. BaseActivity implements them all, and showActionBar
 * and hideActionBar do nothing there.
 */
public interface BaseView {

    /**
     * @return   Context which attached view
     */
    Context getCurrentApplicationContext();

    /**
     * set title view
     */
    void setTitle(String title);

    /**
     * Show Progress
     */
    @UiThread
    void showProgressBody(boolean show);

    void showActionBar();
    void hideActionBar();

    /**
     * Show back button on Action bar
     */
    void showBackButton();
    void hideBackButton();
}
