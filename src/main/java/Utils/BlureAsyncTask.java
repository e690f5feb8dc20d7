/*
 * Blurs a bitmap off the main thread through ImageUtils.fastblur with the stored scale and radius,
 * then hands the result to the delegate on the main thread.
 */
package Utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class BlureAsyncTask extends AsyncTask<Object, Object, Object> {
    public AsyncResponse delegate = null;
    /**
     * Checked only in onPostExecute: setting it does not stop the blur, it only keeps the result
     * from being delivered.
     */
    public boolean canceled = false;
    int scall;
    int radius;
    Bitmap toblur;

    public BlureAsyncTask(Bitmap toblur, int scall, int radius, AsyncResponse asyncResponse) {
        this.delegate = asyncResponse;
        this.toblur=toblur;
        this.radius=radius;
        this.scall=scall;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The execute arguments are ignored; every input comes from the constructor.
        return ImageUtils.fastblur(toblur, scall, radius);
    }

    @Override
    protected void onPostExecute(Object result) {
        if (!canceled) {
            // The delegate must be non-null unless canceled is set.
            delegate.processFinish(result);
        }
    }
}
