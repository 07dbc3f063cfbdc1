/*
 * Contract for collecting widget results, including a variant taking a predicate about the
 * previous result, and flushing them.
 */
package app.manager.measurements;

import com.pl.library.fdp.core.widgets.FdpWidgetResult;

import kotlin.jvm.functions.Function0;

public interface MeasurementsService {
    void recordResult(FdpWidgetResult result);

    void flush();

    void recordResultWithCheck(FdpWidgetResult currResult, Function0<Boolean> previousResultEqualityPredicate);
}
