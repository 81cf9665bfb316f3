// Stand-in for LxAdapter's packer (com.zfy.lxadapter.helper.LxTransformations), written from this app's calls.
package com.zfy.lxadapter.helper;

import com.zfy.lxadapter.data.LxModel;

import java.util.ArrayList;
import java.util.List;

public class LxTransformations {
    /** Wraps each object in a model. */
    public static List<LxModel> pack(List<?> list) {
        List<LxModel> models = new ArrayList<>();
        for (Object o : list) models.add(new LxModel(o));
        return models;
    }
}
