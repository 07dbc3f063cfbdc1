package app.identity.data;

import b.o.a.s;

import com.pl.library.fdp.data.parsers.MoshiJsonParser;
import com.pl.library.fdp.identity.data.entities.Identity;

import app.reflect.property.j;

/**
 * Both conversion directions delegate to the interface's default implementations, which obtain the
 * Moshi adapter through getAdapter.
 */
public final class IdentityJsonParser implements MoshiJsonParser<Identity> {
    public final s<Identity> adapter;

    public IdentityJsonParser(s<Identity> adapter) {
        j.e(adapter, "adapter");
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
    public s<Identity> getAdapter() {
        return this.adapter;
    }
}
