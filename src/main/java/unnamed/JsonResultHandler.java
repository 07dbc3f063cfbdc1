/*
 * Reacts to a JSON result by publishing a fixed navigation state on the app's event stream, which
 * is reached through a NotificationSyncAction. Variant 0 emits SettingsTab, variant 1 emits
 * ScoresTab and variant 2 emits ClosedState. The JSON content does not affect which state is sent.
 */
package unnamed;

import app.alerts.ClosedState;
import app.alerts.ScoresTab;
import app.alerts.SettingsTab;
import app.startup.NotificationSyncAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class JsonResultHandler extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    // Picks which of the merged lambda bodies runs.
    public final int variant;
    public final Object receiver;

    /**
     * i becomes the variant. obj must be a NotificationSyncAction, because every branch of invoke
     * casts it to that type.
     */
    public JsonResultHandler(int i, Object obj) {
        super(1);
        this.variant = i;
        this.receiver = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(JSONObject obj) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    JSONObject jSONObject = (JSONObject) obj;
                    ((NotificationSyncAction) this.receiver).app.getEvents().onNext(ClosedState.INSTANCE);
                    return Unit.INSTANCE;
                }
                // Any variant other than 0, 1 or 2 throws a NullPointerException through throw
                // null.
                throw null;
            }
            JSONObject jSONObject2 = (JSONObject) obj;
            ((NotificationSyncAction) this.receiver).app.getEvents().onNext(ScoresTab.INSTANCE);
            return Unit.INSTANCE;
        }
        JSONObject jSONObject3 = (JSONObject) obj;
        ((NotificationSyncAction) this.receiver).app.getEvents().onNext(SettingsTab.INSTANCE);
        return Unit.INSTANCE;
    }
}
