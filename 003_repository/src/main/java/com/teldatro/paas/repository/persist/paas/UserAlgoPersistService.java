/*
 * Persistence service for UserAlgoDao rows: ServiceImpl gives the generic CRUD operations, and
 * getSummary hands its user and date range straight to the mapper's summary query.
 */
package com.teldatro.paas.repository.persist.paas;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.paas.api.entity.dao.ExcelOrderSummary;
import com.teldatro.paas.api.entity.dao.UserAlgoDao;
import com.teldatro.paas.repository.paas.mapper.UserAlgoMapper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UserAlgoPersistService extends ServiceImpl<UserAlgoMapper, UserAlgoDao> {

    @Autowired
    private UserAlgoMapper userAlgoMapper;

    /**
     * Does no checks, so null ids or dates reach the mapper as given.
     */
    public List<ExcelOrderSummary> getSummary(Integer userId, Date inNetDate, Date outNetDate) {
        return userAlgoMapper.getSummary(userId, inNetDate, outNetDate);
    }
}
