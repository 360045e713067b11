/*
 * Carries everything shown for one showroom screen: its ids, names and English names, subtitles,
 * flags, supported devices, passenger and hotspot data, task logs, modules, queue and an algorithm
 * log. Lombok @Data generates the getters, setters, equals, hashCode and toString.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.ShowroomModuleEntity;
import com.teldatro.paas.api.entity.ShowroomQueueEntity;
import com.teldatro.paas.api.entity.ShowroomSupportDeviceEntity;
import com.teldatro.paas.api.entity.dto.GetTaskLogListDTO;
import com.teldatro.paas.api.entity.dto.HotspotZoneDTO;
import com.teldatro.paas.api.entity.dto.PassengerDataDTO;
import lombok.Data;

import java.util.List;

@Data
public class GetScreenInfoVo {

    private Integer screenId;

    private Integer moduleId;

    private String name;

    private String enName;

    private String subtitle;

    private String enSubtitle;

    private Integer screenType;

    private Integer isPush;

    private List<ShowroomSupportDeviceEntity> supportDevice;

    private PassengerDataDTO passengerData;

    private HotspotZoneDTO hotspotZone;

    private List<GetTaskLogListDTO> taskLogList;

    /**
     * Holds a list of modules even though the field name is singular.
     */
    private List<ShowroomModuleEntity> module;

    private ShowroomQueueEntity showroomQueue;

    /**
     * Typed as Object, so a log of any shape can be held here.
     */
    private Object paasAlgoLog;
}
