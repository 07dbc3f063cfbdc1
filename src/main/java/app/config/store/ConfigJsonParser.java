/*
 * Moshi-backed JSON parser for FdpConfig: fromJson and toJson call the MoshiJsonParser default
 * implementations with this instance, and getAdapter returns the adapter given at construction.
 */
package app.config.store;

import com.squareup.moshi.JsonAdapter;

import com.pl.library.fdp.config.FdpConfig;
import com.pl.library.fdp.data.parsers.MoshiJsonParser;

public final class ConfigJsonParser implements MoshiJsonParser<FdpConfig> {
    public final JsonAdapter<FdpConfig> adapter;

    public ConfigJsonParser(JsonAdapter<FdpConfig> adapter) {
        this.adapter = adapter;
    }

    @Override
    public FdpConfig fromJson(String data) {
        // The default implementation's result is cast to FdpConfig, so any other type would throw
        // ClassCastException.
        return (FdpConfig) MoshiJsonParser.DefaultImpls.fromJson(this, data);
    }

    @Override
    public String toJson(FdpConfig data) {
        return MoshiJsonParser.DefaultImpls.toJson(this, data);
    }

    @Override
    public JsonAdapter<FdpConfig> getAdapter() {
        return adapter;
    }
}
