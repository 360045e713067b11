/*
 * Lombok data holder carrying a single code URL string, null until set.
 */
package com.teldatro.paas.api.entity.vo;

import lombok.Data;

@Data
public class OlucWechatPayInfoVo {

    private String codeUrl;
}
