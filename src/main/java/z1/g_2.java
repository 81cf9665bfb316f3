package z1;

import android.util.Log;

import com.apkfuns.logutils.j_2;

/** Prints a Throwable's stack trace. */
public class g_2 implements j_2<Throwable> {

    public Class<Throwable> a() {
        return Throwable.class;
    }

    public String b(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
