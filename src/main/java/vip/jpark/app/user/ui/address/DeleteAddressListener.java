/*
 * Confirm-button handler that deletes the address being edited, reading its id from the activity
 * at click time.
 */
package vip.jpark.app.user.ui.address;

import android.view.View;

class DeleteAddressListener implements View.OnClickListener {
    final AddAddressActivity activity;

    DeleteAddressListener(AddAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteAddress(activity.addressInfo.id);
    }
}
