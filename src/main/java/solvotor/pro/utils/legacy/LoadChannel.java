package solvotor.pro.utils.legacy;

import solvotor.pro.utils.AsyncTaskExecutor;

/**
 * LEGADO — executor assíncrono de canais LIVE (esqueleto).
 *
 * Toda chamada cria NPE via {@code throw null}; getTaskName devolve "3".
 */
public class LoadChannel extends AsyncTaskExecutor<String, String, String> {

    @Override
    public final void onPreExecute() {
        throw null;
    }

    @Override
    public final String getTaskName() {
        String result = "3";
        try {
            throw null;
        } catch (Exception ignore) {
            return result;
        }
    }

    @Override
    public final void onResult(Object objResult) {
        String result = (String) objResult;
        throw null;
    }

}
