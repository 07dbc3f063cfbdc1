/*
 * OK-button handler for the captions dialog: it emits "captionsDialogOk" on the controller's
 * emitter and then dismisses the dialog.
 */
package player.menus;

import android.content.DialogInterface;

import com.brightcove.player.controller.BrightcoveClosedCaptioningController;

public final class CaptionsOkClickListener implements DialogInterface.OnClickListener {
    public final BrightcoveClosedCaptioningController controller;

    public CaptionsOkClickListener(BrightcoveClosedCaptioningController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.eventEmitter.emit("captionsDialogOk");
        dialog.dismiss();
    }
}
