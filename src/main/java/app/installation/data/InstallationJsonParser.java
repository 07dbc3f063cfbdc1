/*
 * Adapts a Moshi JsonAdapter for Installation to the library's JSON parser interface. Both
 * conversion methods delegate to the interface's shared default code and pass this instance to it;
 * the instance's only state is the adapter that getAdapter returns.
 */
package app.installation.data;

import com.squareup.moshi.JsonAdapter;

import com.pl.library.fdp.data.parsers.MoshiJsonParser;
import com.pl.library.fdp.installation.data.entities.Installation;

import kotlin.jvm.internal.Intrinsics;

public final class InstallationJsonParser implements MoshiJsonParser<Installation> {
    public final JsonAdapter<Installation> adapter;

    public InstallationJsonParser(JsonAdapter<Installation> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    @Override
    public Installation fromJson(String data) {
        return MoshiJsonParser.DefaultImpls.fromJson(this, data);
    }

    @Override
    public String toJson(Installation data) {
        return MoshiJsonParser.DefaultImpls.toJson(this, data);
    }

    @Override
    public JsonAdapter<Installation> getAdapter() {
        return this.adapter;
    }
}
