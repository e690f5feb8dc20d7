/*
 * Sends one analytics event as an HTTP GET through Ion, with the app's package name, the action
 * and the UID as query parameters.
 */
package Utils;

import android.content.Context;

import com.koushikdutta.ion.Ion;

public class UAnalitics {
    public static void post(String action, String UID, Context context){

      Ion.with(context)
                .load("http://analytics.example/UAnalytics/RegisterAction.php")
                .addQuery("p",context.getPackageName())
                .addQuery("a", action)
                .addQuery("UID",UID)
                .asString();

    }
}
