// Stand-in for LxAdapter's packer (com.zfy.lxadapter.helper.LxTransformations), written from this app's calls.
package com.zfy.lxadapter.helper;

import com.zfy.lxadapter.data.h_2;

import java.util.ArrayList;
import java.util.List;

public class t_2 {
    /** pack: wraps each object in a model. */
    public static List<h_2> r(List<?> list) {
        List<h_2> models = new ArrayList<>();
        for (Object o : list) models.add(new h_2(o));
        return models;
    }
}
