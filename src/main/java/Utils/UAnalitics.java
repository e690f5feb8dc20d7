package Utils;

import android.content.Context;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

public class UAnalitics {
    public static void post(String action, String UID, Context context){

      Builders.Any.B b=Ion.with(context)
                .load("http://analytics.example/UAnalytics/RegisterAction.php")
                .addQuery("p",context.getPackageName())
                .addQuery("a", action)
                .addQuery("UID",UID);
      // Fire and forget: the returned future is dropped, so the response and any failure go
      // unobserved.
      b.asString();

    }
}
