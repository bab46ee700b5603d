/*
 * One stored string serves two roles. As a Gson ObjectConstructor, the object forwards the string
 * to one of six ConstructorConstructor methods picked by kind. As an RxJava Predicate, it tests
 * whether a campaign's content is triggered by that string. The predicate ignores kind, so one
 * instance can serve both uses.
 */
package unnamed;

import com.google.firebase.inappmessaging.CommonTypesProto;
import com.google.firebase.inappmessaging.internal.Logging;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.protobuf.Internal;

import io.reactivex.functions.Predicate;

public final class CampaignTriggerMatcher implements ObjectConstructor, Predicate {
    public final int kind;
    public final String triggerName;

    public CampaignTriggerMatcher(String triggerName, int kind) {
        this.kind = kind;
        this.triggerName = triggerName;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Kinds 0 to 4 each map to their own method; any other value, negative ones included, goes
        // to u.
        switch (kind) {
            case 0:
                return ConstructorConstructor.o(triggerName);
            case 1:
                return ConstructorConstructor.n(triggerName);
            case 2:
                return ConstructorConstructor.k(triggerName);
            case 3:
                return ConstructorConstructor.q(triggerName);
            case 4:
                return ConstructorConstructor.d(triggerName);
            default:
                return ConstructorConstructor.u(triggerName);
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object campaign) {
        CampaignProto.ThickContent content = (CampaignProto.ThickContent) campaign;
        String trigger = this.triggerName;
        // The foreground check runs first, so content whose H() returns true matches ON_FOREGROUND
        // even when it lists no conditions.
        if (trigger.equals("ON_FOREGROUND") && content.H()) {
            return true;
        }
        Internal.ProtobufList conditions = content.K();
        int size = conditions.size();
        int i = 0;
        while (i < size) {
            Object element = conditions.get(i);
            i++;
            CommonTypesProto.TriggeringCondition triggeringCondition = (CommonTypesProto.TriggeringCondition) element;
            // A condition matches when the string form of its F() or the F() of its E() equals the
            // trigger. The loop stops at the first match, and an empty list yields false.
            if (triggeringCondition.F().toString().equals(trigger) || triggeringCondition.E().F().equals(trigger)) {
                Logging.a();
                return true;
            }
        }
        return false;
    }
}
