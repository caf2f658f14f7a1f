/*
 * Fragment base whose instance is retained across configuration changes, keeping its fields.
 */
package com.renledex.kidsongs.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class BaseRetainFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
