package app.config.store;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.data.parsers.JsonParser;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.data.storage.JsonStore;

/**
 * Configuration JSON Store implementation. Utilizes provided {@link DataStore} for saving and
 * reading data. Uses provided {@link JsonParser} for reading and writing {@link FdpConfig}
 * to and from JSON format.
 *
 * @param fileStore persistent data
 * @param jsonParser parser for {@link FdpConfig} JSON
 */
public final class ConfigJsonStore extends JsonStore<FdpConfig> {
    /**
     * Both collaborators go straight to JsonStore, and this class adds no behaviour of its own.
     */
    public ConfigJsonStore(DataStore<String> fileStore, JsonParser<FdpConfig> jsonParser) {
        super(fileStore, jsonParser);
    }
}
