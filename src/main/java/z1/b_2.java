package z1;

import com.apkfuns.logutils.j_2;

import java.util.Collection;

/** Prints a Collection with its size and one element a line. */
public class b_2 implements j_2<Collection> {

    public Class<Collection> a() {
        return Collection.class;
    }

    public String b(Collection collection) {
        StringBuilder sb = new StringBuilder(String.format("%s size = %d [%s", collection.getClass().getName(), collection.size(), a));
        int i = 0;
        for (Object item : collection) {
            sb.append(String.format("[%d]:%s", i++, item)).append(i < collection.size() ? "," : "").append(a);
        }
        return sb.append("]").toString();
    }
}
