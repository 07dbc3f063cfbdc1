/*
 * Download file creator that ignores the Context and returns the File given to its constructor, so
 * every call yields that one folder whatever context is passed.
 */
package app.offline.download;

import android.content.Context;

import com.brightcove.player.offline.DownloadFileCreator;

import java.io.File;

/**
 * Sets the download location to a fixed folder
 */
public final class FixedDownloadFolder implements DownloadFileCreator {

    public final File folder;

    @Override
    public File getDownloadsFolder(Context context) {
        return folder;
    }

    public FixedDownloadFolder(File folder) {
        this.folder = folder;
    }
}
