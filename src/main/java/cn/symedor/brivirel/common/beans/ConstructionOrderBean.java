/*
 * Serializable wrapper around a single list of process entries, exposed both as a public field and
 * through accessors.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.common.service.entity.process;

import java.io.Serializable;
import java.util.ArrayList;

public class ConstructionOrderBean implements Serializable {

    /**
     * Fixed version ID, so serialized forms stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 62323848322353L;

    /**
     * 工序种类
     */
    public void setLayerTypeList(ArrayList<process> layerTypeList) {
        this.layerTypeList = layerTypeList;
    }

    public ArrayList<process> getLayerTypeList() {
        return layerTypeList;
    }

    /**
     * Public as well as accessor-backed, so writing the field directly bypasses the setter yet has
     * the same effect.
     */
    public ArrayList<process> layerTypeList;
}
