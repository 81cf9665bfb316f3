package z1;

import android.content.Intent;

import com.apkfuns.logutils.j_2;

/** Prints an Intent's action, data, type, component, flags and extras. */
public class c_2 implements j_2<Intent> {

    public Class<Intent> a() {
        return Intent.class;
    }

    public String b(Intent intent) {
        return intent.getClass().getName() + " [" + a
                + "Action = " + intent.getAction() + a
                + "Data = " + intent.getDataString() + a
                + "Type = " + intent.getType() + a
                + "Component = " + intent.getComponent() + a
                + "Flags = " + Integer.toHexString(intent.getFlags()) + a
                + "Extras = " + (intent.getExtras() == null ? null : new a_2().b(intent.getExtras())) + a + "]";
    }
}
