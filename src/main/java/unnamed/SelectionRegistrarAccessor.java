/*
 * Wraps a SelectionRegistrar as a no-argument function that returns the long from its a() call,
 * boxed as a Long.
 */
package unnamed;

import androidx.compose.foundation.text.selection.SelectionRegistrar;

import kotlin.jvm.functions.Function0;

// Returns the registrar's value; both indices read the same value.
public final class SelectionRegistrarAccessor implements Function0 { public final SelectionRegistrar registrar; public final int index;
public SelectionRegistrarAccessor(SelectionRegistrar a, int b) { this.index = b; this.registrar = a; }
/**
 * The value is read again on every call rather than stored at construction.
 */
@Override
public final Object invoke() { int i = index; long result; if (i == 0) { result = registrar.a(); } else { result = registrar.a(); } return result; } }
