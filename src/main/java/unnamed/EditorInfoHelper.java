/*
 * Assigns the given MIME type array to an EditorInfo's contentMimeTypes field by reference,
 * without copying it.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoHelper {

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] types) {
        editorInfo.contentMimeTypes = types;
    }
}
