/*
 * Processes a finished HTTP response for the intelligent-search activity. It switches loading off,
 * then parses the body according to the response status. For status 200 it takes the first answer
 * text from the JSON, runs it through formatResponse and shows it with showResponse. Any other
 * status produces an error message built from the body's error.message field, or from the status
 * code. Kind 0 reads the candidates/content/parts layout and labels errors as Gemini API errors;
 * every other kind reads the choices/message layout. JSON failures in either layout are reported
 * through showError.
 */
package unnamed;

import solvotor.pro.activity.SearchIntelligentActivity;

import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchAiResponseHandler implements Runnable {

    /**
     * 0 selects the candidates/content/parts layout; any other value selects the choices/message
     * layout.
     */
    public final int kind;
    public final SearchIntelligentActivity activity;
    /**
     * The raw body text, already read from response; response itself is used only for its status
     * code.
     */
    public final String body;
    public final Response response;

    public SearchAiResponseHandler(SearchIntelligentActivity searchIntelligentActivity, String str, Response response, int i) {
        this.kind = i;
        this.activity = searchIntelligentActivity;
        this.body = str;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final int i = this.kind;
        SearchIntelligentActivity searchIntelligentActivity = this.activity;
        String str = this.body;
        Response response = this.response;
        switch (i) {
            case 0: {
                MediaType mediaType = SearchIntelligentActivity.MEDIA_TYPE;
                // Loading is cleared before parsing, so the indicator stops even when parsing
                // throws or no answer is found.
                searchIntelligentActivity.setLoading(false);
                int statusCode = response.code();
                try {
                    // Only exactly 200 counts as success. For example, a 201 or 204 goes to the
                    // error branch, and its body is parsed as an error object.
                    if (statusCode == 200) {
                        JSONObject root = new JSONObject(str);
                        JSONArray candidates = root.optJSONArray("candidates");
                        // Each level is read with opt methods, so a missing or empty candidates,
                        // content or parts falls through to the no-answer message instead of
                        // throwing. Only the first candidate and the first part are used.
                        if (candidates != null && candidates.length() > 0) {
                            JSONObject content = candidates.getJSONObject(0).optJSONObject("content");
                            if (content != null) {
                                JSONArray parts = content.optJSONArray("parts");
                                if (parts != null && parts.length() > 0) {
                                    // A part without a text field yields the empty string, which
                                    // is still formatted and shown as a response.
                                    final String formatted = SearchIntelligentActivity.formatResponse(parts.getJSONObject(0).optString("text", ""));
                                    searchIntelligentActivity.showResponse(formatted);
                                    return;
                                }
                            }
                        }
                        searchIntelligentActivity.showError("🤔 A IA não retornou uma resposta. Tente reformular sua pergunta.");
                    } else {
                        // A body that is not JSON makes this constructor throw, so the catch
                        // reports the parse error instead of the status code. For example, an HTML
                        // error page ends up as a processing-error message.
                        JSONObject errorRoot = new JSONObject(str);
                        JSONObject error = errorRoot.optJSONObject("error");
                        String message;
                        if (error != null) {
                            message = error.optString("message", "Erro desconhecido");
                        } else {
                            // Reached only when the body is valid JSON without an error object.
                            // For example, status 429 gives "HTTP 429".
                            message = "HTTP " + statusCode;
                        }
                        searchIntelligentActivity.showError("❌ Erro da API Gemini: " + message);
                    }
                    return;
                } catch (Exception e) {
                    searchIntelligentActivity.showError("❌ Erro ao processar resposta: " + e.getMessage());
                    return;
                }
            }
            // Same flow as kind 0, except the answer comes from choices[0].message.content and the
            // error prefix does not name Gemini.
            default: {
                MediaType mediaType = SearchIntelligentActivity.MEDIA_TYPE;
                searchIntelligentActivity.setLoading(false);
                int statusCode = response.code();
                try {
                    if (statusCode == 200) {
                        JSONObject root = new JSONObject(str);
                        JSONArray choices = root.optJSONArray("choices");
                        if (choices != null && choices.length() > 0) {
                            JSONObject message = choices.getJSONObject(0).optJSONObject("message");
                            if (message != null) {
                                String formatted = SearchIntelligentActivity.formatResponse(message.optString("content", ""));
                                searchIntelligentActivity.showResponse(formatted);
                                return;
                            }
                        }
                        searchIntelligentActivity.showError("🤔 A IA não retornou uma resposta. Tente reformular sua pergunta.");
                    } else {
                        JSONObject errorRoot = new JSONObject(str);
                        JSONObject error = errorRoot.optJSONObject("error");
                        String message;
                        if (error != null) {
                            message = error.optString("message", "Erro desconhecido");
                        } else {
                            message = "HTTP " + statusCode;
                        }
                        searchIntelligentActivity.showError("❌ Erro da API: " + message);
                    }
                    return;
                } catch (Exception e2) {
                    searchIntelligentActivity.showError("❌ Erro ao processar resposta: " + e2.getMessage());
                    return;
                }
            }
        }
    }
}
