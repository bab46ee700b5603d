/*
 * Serves two roles over one stored target, whose type must suit the role used. As an IOConsumer,
 * the target is a StringBuilder that collects each string followed by a space. As a critical
 * section, the target is a WorkInitializer, and each transport context from b.D() is passed to c.a
 * along with 1.
 */
package unnamed;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Iterator;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.XmlStreamReader;

public final class WorkAccumulator implements SynchronizationGuard.CriticalSection, IOConsumer {
    public final Object target;

    public WorkAccumulator(Object obj) {
        this.target = obj;
    }

    @Override // org.apache.commons.io.function.IOConsumer
    public final void accept(Object obj) {
        String str = (String) obj;
        // Calling accept on an instance built over a WorkInitializer, or execute on one built over
        // a StringBuilder, throws ClassCastException.
        StringBuilder sb = (StringBuilder) this.target;
        String str2 = XmlStreamReader.z;
        // For example, accepting "a" then "b" leaves "a b ", with a trailing space.
        sb.append(str).append(' ');
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Object obj = this.target;
        WorkInitializer workInitializer = (WorkInitializer) obj;
        Iterator it = workInitializer.b.D().iterator();
        while (it.hasNext()) {
            workInitializer.c.a((TransportContext) it.next(), 1);
        }
        // Returns null after every context has been visited; no result is carried back.
        return null;
    }
}
