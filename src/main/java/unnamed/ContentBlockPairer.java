/*
 * RxJava mapping step that tags emitted lists with one fixed block. Casts happen on each call, so
 * the stored object must be a ContentBlock and each input a List, or apply throws
 * ClassCastException.
 */
package unnamed;

import com.cysanix.bridge.core.domain.models.ContentBlock;

import java.util.List;

/**
 * Pairs the stored ContentBlock with each emitted list as a Pair. Ids 0, 1 and 2 behave
 * identically, and other ids throw a NullPointerException.
 */
public final class ContentBlockPairer<T, R> implements io.reactivex.functions.Function<Object, Object> {
    public final int id;
    public final Object block;

    public ContentBlockPairer(int id, Object block) {
        this.id = id;
        this.block = block;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                List list = (List) obj;
                // A null list is rejected by the Kotlin null check before any Pair is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
                // Every Pair from this instance shares the same block object, and the list is
                // paired exactly as received.
                return new kotlin.Pair<>((ContentBlock) this.block, list);
            } else if (i == 2) {
                List list2 = (List) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list2, "it");
                return new kotlin.Pair<>((ContentBlock) this.block, list2);
            } else {
                throw null;
            }
        } else {
            List list3 = (List) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list3, "it");
            return new kotlin.Pair<>((ContentBlock) this.block, list3);
        }
    }
}
