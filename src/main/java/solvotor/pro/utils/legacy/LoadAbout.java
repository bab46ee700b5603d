package solvotor.pro.utils.legacy;

import solvotor.pro.callback.Callback;
import solvotor.pro.utils.AsyncTaskExecutor;

/**
 * LEGADO — executor assíncrono de About (esqueleto).
 *
 * Toda chamada cria NPE via {@code throw null}; getTaskName devolve "0".
 */
public class LoadAbout extends AsyncTaskExecutor<String, String, String> {

    @Override
    public final void onPreExecute() {
        throw null;
    }

    @Override
    public final String getTaskName() {
        try {
            Boolean flag = Callback.debugMode;
            throw null;
        } catch (Exception ignore) {
            return "0";
        }
    }

    @Override
    public final void onResult(Object objResult) {
        String result = (String) objResult;
        throw null;
    }
}
