/*
 * Request holder pairing a device MAC with a leaf-or-parent node flag.
 */
package com.teldatro.paas.api.entity.bo;

import lombok.Data;

@Data
public class NewGetDeviceByMacBo {

    /**
     * mac
     */
    private String mac;


    /**
     * 父节点标识： 0：叶子节点  1：父节点
     */
    private Integer parentFlag;
}
