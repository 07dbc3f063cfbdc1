/*
 * Adapts a Moshi JsonAdapter for Identity to the library's JSON parser interface. Both conversion
 * methods delegate to the interface's shared default code and pass this instance to it; the
 * instance's only state is the adapter that getAdapter returns.
 */
package app.identity.data;

import com.squareup.moshi.JsonAdapter;

import com.pl.library.fdp.data.parsers.MoshiJsonParser;
import com.pl.library.fdp.identity.data.entities.Identity;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityJsonParser implements MoshiJsonParser<Identity> {
    public final JsonAdapter<Identity> adapter;

    public IdentityJsonParser(JsonAdapter<Identity> adapter) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    @Override
    public Identity fromJson(String data) {
        return MoshiJsonParser.DefaultImpls.fromJson(this, data);
    }

    @Override
    public String toJson(Identity data) {
        return MoshiJsonParser.DefaultImpls.toJson(this, data);
    }

    @Override
    public JsonAdapter<Identity> getAdapter() {
        return this.adapter;
    }
}
