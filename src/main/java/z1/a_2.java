package z1;

import android.os.Bundle;

import com.apkfuns.logutils.j_2;

/** Prints a Bundle as its keys and values. */
public class a_2 implements j_2<Bundle> {

    public Class<Bundle> a() {
        return Bundle.class;
    }

    public String b(Bundle bundle) {
        StringBuilder sb = new StringBuilder(bundle.getClass().getName() + " [" + a);
        for (String key : bundle.keySet()) {
            sb.append(String.format("'%s' => %s", key, bundle.get(key))).append(a);
        }
        return sb.append("]").toString();
    }
}
