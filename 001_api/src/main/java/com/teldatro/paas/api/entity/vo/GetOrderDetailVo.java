/*
 * Bundles an order's detail into one value: the order, its goods lines, its address and
 * deductions, with Lombok @Data generating accessors.
 */
package com.teldatro.paas.api.entity.vo;

import com.teldatro.paas.api.entity.OrderAddressDTOEntity;
import com.teldatro.paas.api.entity.OrderDTOEntity;
import com.teldatro.paas.api.entity.OrderGoodsDTOListEntity;
import lombok.Data;

import java.util.List;

@Data
public class GetOrderDetailVo {

    /**
     * Elements are plain Object, so deductions of any shape fit without a fixed type.
     */
    private List<Object> deductionDetails;

    private OrderDTOEntity orderDTO;

    private List<OrderGoodsDTOListEntity> orderGoodsDTOList;

    private OrderAddressDTOEntity orderAddressDTO;
}
