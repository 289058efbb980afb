// Stand-in for BoomMenu (com.nightonke.boommenu, not served here): the callbacks a
// BoomMenuButton reports, as VehicleRecyclerViewListAdapter and BookingRecyclerViewListAdapter
// implement them.
package com.nightonke.boommenu;

import com.nightonke.boommenu.BoomButtons.BoomButton;

public interface OnBoomListener {

    /**
     * A button was picked; index is its place among the added builders.
     */
    void onClicked(int index, BoomButton boomButton);

    /**
     * The menu was closed by a tap outside it.
     */
    void onBackgroundClick();

    void onBoomWillHide();

    void onBoomDidHide();

    void onBoomWillShow();

    void onBoomDidShow();
}
