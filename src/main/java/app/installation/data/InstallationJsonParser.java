package app.installation.data;

import b.o.a.s;

import com.pl.library.fdp.data.parsers.MoshiJsonParser;
import com.pl.library.fdp.installation.data.entities.Installation;

import app.reflect.property.j;

/**
 * Both conversion directions delegate to the interface's default implementations, which read the
 * Moshi adapter returned by getAdapter.
 */
public final class InstallationJsonParser implements MoshiJsonParser<Installation> {
    public final s<Installation> adapter;

    public InstallationJsonParser(s<Installation> adapter) {
        j.e(adapter, "adapter");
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
    public s<Installation> getAdapter() {
        return this.adapter;
    }
}
