/*
 * Comparator that orders i objects in ascending order of the i field of their a field. If either a
 * is null, the pair compares equal.
 */
package tracks.sorting;

import b.f.b.b.g1.h0.k.i;

import java.util.Comparator;

public final class TrackBitrateComparator implements Comparator<i> {

    public static final TrackBitrateComparator INSTANCE = new TrackBitrateComparator();

    @Override
    public int compare(i track1, i track2) {
        if (track1.a != null && track2.a != null) {
            return track1.a.i - track2.a.i;
        }
        return 0;
    }

}
