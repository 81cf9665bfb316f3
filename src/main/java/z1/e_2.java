package z1;

import android.os.Message;

import com.apkfuns.logutils.j_2;

/** Prints a Message's fields. */
public class e_2 implements j_2<Message> {

    public Class<Message> a() {
        return Message.class;
    }

    public String b(Message m) {
        return m.getClass().getName() + " [" + a
                + "what = " + m.what + a
                + "when = " + m.getWhen() + a
                + "arg1 = " + m.arg1 + a
                + "arg2 = " + m.arg2 + a
                + "data = " + m.peekData() + a
                + "obj = " + m.obj + a + "]";
    }
}
