/*
 * Opens social-media pages in their own app when it is installed and falls back to a web URL
 * otherwise. Each method asks the package manager for the app's package info and treats a thrown
 * exception as "not installed".
 */
package Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Utils {
    public static void OpenFacebookPage( Context context) {

        try {
            // Throws when the Facebook app is absent; the broad catch also sends any failure of
            // the app launch below to the web page.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent n = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
            // NEW_TASK lets a non-Activity context start the activity.
            n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(n);

        } catch (Exception e) {

            Intent n = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/000000000000000/"));
            n.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(n);
        }
    }


    /**
     * Opens a Instagram user profile. If the Instagram app is not installed, the profile
     * is opened in the browser instead.
     */


    public static void openInstagramProfile(Context context, String username){
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            PackageInfo info=context.getPackageManager().getPackageInfo("com.instagram.android",0);

            if(info!=null) {

                // The "_u" path together with setPackage makes the Instagram app itself resolve
                // the profile.
                intent.setData(Uri.parse("http://instagram.com/_u/"+username));
                intent.setPackage("com.instagram.android");

                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {

            // The package is left unset, so any handler of web links can open the profile.
            intent.setData(Uri.parse("https://www.instagram.com/"+username));
            context.startActivity(intent);
        }




    }


    /**
     * General form of the method above: opens urlData in packageName when that app is installed,
     * otherwise opens webUrl in any matching handler.
     */
    public static void openIntentWithData(Context context, String packageName, String urlData, String webUrl){
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
           PackageInfo info=context.getPackageManager().getPackageInfo(packageName,0);

            if(info!=null) {

                intent.setData(Uri.parse(urlData));
                intent.setPackage(packageName);

                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {

            intent.setData(Uri.parse(webUrl));
            context.startActivity(intent);
        }



    }

}
