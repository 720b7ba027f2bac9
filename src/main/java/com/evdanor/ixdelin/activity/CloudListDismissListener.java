/*
 * Adapts a CloudListPopDialog so that its right-button callback, onClick2, simply dismisses that
 * same dialog; callers get the listener through the static create factory.
 */
package com.evdanor.ixdelin.activity;

import com.evdanor.ixdelin.view.CloudListPopDialog;

final class CloudListDismissListener implements CloudListPopDialog.RightButtonListener{
    private final CloudListPopDialog dialog;

    private CloudListDismissListener(CloudListPopDialog dialog) {
        this.dialog = dialog;
    }

    static CloudListPopDialog.RightButtonListener create(CloudListPopDialog dialog) {
        return new CloudListDismissListener(dialog);
    }

    @Override
    public void onClick2() {
        dialog.dismiss();
    }
}
