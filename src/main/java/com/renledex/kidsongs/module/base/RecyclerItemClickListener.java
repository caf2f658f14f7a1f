/*
 * Callback adapters call with the tapped row view and its position.
 */
package com.renledex.kidsongs.module.base;

import android.view.View;

public interface RecyclerItemClickListener {
    void onItemClickListener(View view, int position);
}
