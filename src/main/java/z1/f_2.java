package z1;

import com.apkfuns.logutils.j_2;

import java.lang.ref.Reference;

/** Prints a Reference and what it still refers to. */
public class f_2 implements j_2<Reference> {

    public Class<Reference> a() {
        return Reference.class;
    }

    public String b(Reference reference) {
        return reference.getClass().getName() + " {" + reference.get() + "}";
    }
}
