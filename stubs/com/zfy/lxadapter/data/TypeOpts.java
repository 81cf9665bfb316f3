// Stand-in for LxAdapter's item type options (com.zfy.lxadapter.data.TypeOpts), written from this app's calls.
package com.zfy.lxadapter.data;

import java.util.function.Consumer;

public class TypeOpts {
    /** The item layout. */
    public int layoutId;

    public static TypeOpts make(int layoutId) {
        TypeOpts opts = new TypeOpts();
        opts.layoutId = layoutId;
        return opts;
    }

    public static TypeOpts make(Consumer<TypeOpts> setup) {
        TypeOpts opts = new TypeOpts();
        setup.accept(opts);
        return opts;
    }
}
