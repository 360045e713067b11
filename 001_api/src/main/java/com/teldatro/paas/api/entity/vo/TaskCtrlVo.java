/*
 * Lombok data holder carrying a list of mac strings for task control.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

import java.util.List;

@Data
public class TaskCtrlVo {

    private List<String> macList;
}
