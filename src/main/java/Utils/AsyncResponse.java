/*
 * Callback through which a background task hands its result to the caller; BlureAsyncTask calls
 * processFinish with the blurred bitmap.
 */
package Utils;

public interface AsyncResponse {
    void processFinish(Object output);
}
