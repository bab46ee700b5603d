package solvotor.pro.essenciais.coreprogress;

import android.app.Notification;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import solvotor.pro.work.MediaDownloadWorker;

import java.io.IOException;

import kotlin.Pair;
import kotlin.ranges.RangesKt;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okhttp3.internal.connection.RealCall;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.RealBufferedSource;

/**
 * Classe utilitária que encapsula a lógica de rastreamento de progresso de rede.
 * Utiliza a técnica de decorator sobre ResponseBody para notificar o progresso
 * conforme os dados são lidos do socket de rede.
 */
public class ProgressHelper {

    /**
     * Envolve um ResponseBody original com uma versão que rastreia o progresso da leitura.
     * @param responseBody O corpo da resposta HTTP original.
     * @param progressTarget O alvo que receberá as atualizações de progresso.
     * @return Um novo ResponseBody com rastreamento de progresso.
     */
    public static ResponseBody wrapResponseBody(ResponseBody responseBody, 
                                                ProgressUIListener progressTarget) {
        return new ProgressResponseBody(responseBody, progressTarget);
    }

    // Classe interna (static) que herda de ResponseBody.
    public static class ProgressResponseBody extends ResponseBody {

        public final ResponseBody responseBody;
        public final ProgressUIListener progressTarget;
        public RealBufferedSource bufferedSource;

        // Construtor que recebe o ResponseBody original e o target de progresso.
        public ProgressResponseBody(ResponseBody responseBody, 
                                    ProgressUIListener progressTarget) {
            this.responseBody = responseBody;
            this.progressTarget = progressTarget;
        }

        // O tamanho total do corpo da resposta (geralmente do header Content-Length).
        @Override
        public final long contentLength() {
            return responseBody.contentLength();
        }

        // O tipo de mídia (ex: "application/octet-stream").
        @Override
        public final MediaType contentType() {
            return responseBody.contentType();
        }

        // O ponto de interceptação. Quando o OkHttp pede a fonte de dados (stream),
        // retornamos nossa própria implementação.
        @Override
        public final BufferedSource source() {
            if (bufferedSource == null) {
                BufferedSource originalSource = responseBody.source();
                bufferedSource = (RealBufferedSource) Okio.buffer(new ForwardingSource(originalSource) {

                    long bytesRead = 0;
                    private boolean firstRead = true;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        if (firstRead) {
                            contentLength();
                            firstRead = false;
                        }
                        
                        long bytes = super.read(sink, byteCount);
                        bytesRead += (bytes != -1 ? bytes : 0);

                        contentLength();
                        float progress = ((float) bytesRead) / contentLength() * 100f;
                        
                        // Aplicando a lógica para o MediaDownloadWorker
                        MediaDownloadWorker worker = (MediaDownloadWorker) progressTarget.worker;
                        if (worker.isStopped()) {
                            // Se foi parado, cancela o fluxo
                            okhttp3.Call call = worker.getCall();
                            if (call != null) {
                                call.cancel();
                            }
                        }
                        int percentage = RangesKt.coerceIn((int) progress, 0, 100);
                        // Atualiza o progresso via Data (Sem interromper o stream)
                        Pair<String, Integer> progressPair = new Pair<>("progress", percentage);
                        Data.Builder dataBuilder = new Data.Builder();
                        dataBuilder.putInt(progressPair.getFirst(), progressPair.getSecond());
                        Data statusData = dataBuilder.build();
                        worker.setProgressAsync(statusData);
                        
                        String itemName = worker.getInputData().getString("item_name");
                        if (itemName == null) itemName = "Baixando Mídia";
                        
                        Notification notification = new NotificationCompat.Builder(worker.getApplicationContext(), "download_ch_1")
                                .setSmallIcon(2131231130)
                                .setContentTitle(itemName)
                                .setContentText("Baixando... " + percentage + "%")
                                .setProgress(100, percentage, false)
                                .setOnlyAlertOnce(true)
                                .setPriority(NotificationCompat.PRIORITY_LOW)
                                .build();
                        worker.getNotificationManager().notify(1002, notification);
                        
                        return bytes;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
