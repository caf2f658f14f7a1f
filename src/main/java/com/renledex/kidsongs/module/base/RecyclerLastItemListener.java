/*
 * Callback adapters fire when binding reaches the final list row.
 */
package com.renledex.kidsongs.module.base;

public interface RecyclerLastItemListener {
    void onLastItem();
}
