/*
 * Query for one device's details, identified by its MAC address and bounded by an in-time and an
 * out-time.
 */
package com.teldatro.paas.api.entity.model;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class DeviceDetailQuery {
    private String mac;
    /**
     * The pattern and the fixed GMT+8 zone apply both when JSON text is read into these Dates and
     * when they are written back out.
     */
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date inTime;
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date outTime;

}
