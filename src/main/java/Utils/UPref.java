/*
 * Binds one preference key and sends all saves and loads for it through PrefLoader under that key.
 */
package Utils;

import android.content.Context;

public class UPref {
    public String pref=null;
    public UPref(String pref) {
       this.pref=pref;
    }

    /**
     * Values are always saved as strings; the same key can be read back as an int or as a string.
     */
    public void  save(String v, Context ctx){
        PrefLoader.SavePref(pref,v,ctx);
    }
    public int getIntValue(Context ctx){
        return PrefLoader.LoadPref(pref,ctx);
    }

    public String getStringValue(Context ctx){
        return PrefLoader.LoadStringPref(pref,ctx);
    }



}
