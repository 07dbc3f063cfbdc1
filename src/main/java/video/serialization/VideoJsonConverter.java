/*
 * Converts a Video into a JSONObject and lets any JSONException propagate to the caller.
 */
package video.serialization;

import com.brightcove.player.model.Video;

import org.json.JSONException;
import org.json.JSONObject;

public interface VideoJsonConverter {
    JSONObject convert(Video video) throws JSONException;
}
