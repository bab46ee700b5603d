/*
 * Routes subtitle cue groups to one of two static handlers, chosen by a kind fixed at
 * construction.
 */
package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.text.TextOutput;

import java.util.List;

public final class CueListener implements TextOutput {
    public final int kind;

    public CueListener(int i) {
        this.kind = i;
    }


    /**
     * kind 0 goes to the renderer-capabilities factory helper; every other value goes to the
     * download helper.
     */
    @Override
    public final void onCues(CueGroup cueGroup) {
        switch (kind) {
            case 0:
                DefaultRendererCapabilitiesList.Factory.b(cueGroup);
                return;
            default:
                DownloadHelper.a(cueGroup);
                return;
        }
    }

    /**
     * The list form ignores kind and always uses the TextOutput default handling for this
     * instance.
     */
    @Override
    public final void onCues(List list) {
        int kind = this.kind;
        TextOutputDefaults.onCues(this, list);
    }
}
