/*
 * Binds the library's JSON store base class to Identity, pairing a store of raw strings with a
 * parser that converts between those strings and Identity objects; a null argument throws once the
 * base constructor has run.
 */
package app.identity.data;

import com.pl.library.fdp.data.parsers.JsonParser;
import com.pl.library.fdp.data.storage.DataStore;
import com.pl.library.fdp.data.storage.JsonStore;
import com.pl.library.fdp.identity.data.entities.Identity;

import kotlin.jvm.internal.Intrinsics;

public final class IdentityJsonStore extends JsonStore<Identity> {
    public IdentityJsonStore(DataStore<String> fileStore, JsonParser<Identity> jsonParser) {
        super(fileStore, jsonParser);
        Intrinsics.checkNotNullParameter(fileStore, "fileStore");
        Intrinsics.checkNotNullParameter(jsonParser, "jsonParser");
    }
}
