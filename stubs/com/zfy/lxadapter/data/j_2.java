// Stand-in for LxAdapter's item type options (com.zfy.lxadapter.data.TypeOpts), written from this app's calls.
package com.zfy.lxadapter.data;

import java.util.function.Consumer;

public class j_2 {
    /** The item layout. */
    public int b;

    public static j_2 a(int layoutId) {
        j_2 opts = new j_2();
        opts.b = layoutId;
        return opts;
    }

    public static j_2 d(Consumer<j_2> setup) {
        j_2 opts = new j_2();
        setup.accept(opts);
        return opts;
    }
}
