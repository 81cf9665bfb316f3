package z1;

import com.apkfuns.logutils.j_2;

import java.util.Map;

/** Prints a Map as its keys and values. */
public class d_2 implements j_2<Map> {

    public Class<Map> a() {
        return Map.class;
    }

    public String b(Map map) {
        StringBuilder sb = new StringBuilder(map.getClass().getName() + " [" + a);
        for (Object key : map.keySet()) {
            sb.append(String.format("%s -> %s", key, map.get(key))).append(a);
        }
        return sb.append("]").toString();
    }
}
