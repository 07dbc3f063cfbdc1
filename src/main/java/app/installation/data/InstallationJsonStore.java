/*
 * Binds the library's JSON store base class to Installation, pairing a store of raw strings with a
 * parser that converts between those strings and Installation objects; a null argument throws once
 * the base constructor has run.
 */
package app.installation.data;

import com.pl.library.fdp.data.parsers.JsonParser;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.data.storage.JsonStore;
import com.pl.library.fdp.installation.data.entities.Installation;

import kotlin.jvm.internal.Intrinsics;

public final class InstallationJsonStore extends JsonStore<Installation> {
    public InstallationJsonStore(DataStore<String> fileStore, JsonParser<Installation> jsonParser) {
        super(fileStore, jsonParser);
        Intrinsics.checkNotNullParameter(fileStore, "fileStore");
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
    }
}
