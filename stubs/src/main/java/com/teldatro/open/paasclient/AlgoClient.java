package com.teldatro.open.paasclient;

import com.teldatro.paas.api.entity.*;
import com.teldatro.paas.api.entity.bo.*;
import com.teldatro.paas.api.entity.dto.*;
import com.teldatro.paas.api.entity.query.*;
import com.teldatro.paas.api.entity.vo.*;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

// SKELETON: signatures only; bodies are written in the stubs issue.
@Component
public class AlgoClient {
    public RealGG<Object> addServeEnterprise(AddServeEnterpriseBo request) {
        return null;
    }

    public RealGG<Object> addAlgoTask(AddAlgoTaskBo request) {
        return null;
    }

    public RealGG<Object> delAlgoTask(String modelIdentifier, Integer deviceStatusId) {
        return null;
    }

    public RealGG<Object> operate(String authorization, OperateBo request) {
        return null;
    }
}
