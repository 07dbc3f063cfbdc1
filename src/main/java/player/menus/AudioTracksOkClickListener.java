/*
 * OK-button handler for the audio tracks dialog: it emits "audioTracksDialogOk" on the
 * controller's emitter and then dismisses the dialog.
 */
package player.menus;

import android.content.DialogInterface;

import com.brightcove.player.controller.BrightcoveAudioTracksController;

public final class AudioTracksOkClickListener implements DialogInterface.OnClickListener {
    public final BrightcoveAudioTracksController controller;

    public AudioTracksOkClickListener(BrightcoveAudioTracksController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.eventEmitter.emit("audioTracksDialogOk");
        dialog.dismiss();
    }
}
