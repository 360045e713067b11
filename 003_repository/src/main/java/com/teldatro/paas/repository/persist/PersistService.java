/*
 * Gives callers one Spring component for reaching each persistence service through a typed getter.
 * Every ServiceImpl bean is gathered into one shared map, first from the constructor's injected
 * list and then again from the application context. Each getter turns its class into an
 * upper-cased simple name and reads that key from the map.
 */
package com.teldatro.paas.repository.persist;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.teldatro.paas.repository.persist.paas.UserAlgoPersistService;
import com.teldatro.paas.repository.persist.pay.OperateLogPersistService;
import com.teldatro.paas.repository.persist.pay.PayOrderPersistService;
import com.teldatro.paas.repository.persist.wx.WxEventTracePersistService;
import com.teldatro.paas.repository.persist.wx.WxPaasDeliveryAddressPersistService;
import com.teldatro.paas.repository.persist.wx.WxPaasUserPersistService;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class PersistService implements ApplicationContextAware {

    /**
     * Filled twice: the constructor adds keys that are canonical class names, and
     * setApplicationContext adds upper-cased bean names; a later put with an equal key replaces
     * the earlier value.
     */
    private final Map<String, ServiceImpl> persistentServices = new LinkedHashMap<>();

    public PersistService(List<ServiceImpl> services) {
        services.forEach(service -> persistentServices.put(service.getClass().getCanonicalName(), service));
    }

    @SuppressWarnings("unchecked")
    private <T extends ServiceImpl> T getService(Class<T> clazz) {
        // Example: PayOrderPersistService.class gives the key PAYORDERPERSISTSERVICE, which
        // matches a bean registered as payOrderPersistService once setApplicationContext has run.
        // The dotted canonical-name keys never equal this form, and a miss returns null.
        return (T) persistentServices.get(clazz.getSimpleName().toUpperCase());
    }

    /**
     * get WxPaasUser
     *
     * @return WxPaasUserPersistService
     */
    public WxPaasUserPersistService getWxPaasUser() {
        return this.getService(WxPaasUserPersistService.class);
    }

    /**
     * get WxPaasDeliveryAddress
     *
     * @return WxPaasDeliveryAddressPersistService
     */
    public WxPaasDeliveryAddressPersistService getDeliveryAddress() {
        return this.getService(WxPaasDeliveryAddressPersistService.class);
    }

    /**
     * get WxEventTrace
     * @return WxEventTracePersistService
     */
    public WxEventTracePersistService getWxEventTrace() {
        return this.getService(WxEventTracePersistService.class);
    }

    /**
     * get PayOrder
     *
     * @return PayOrderPersistService
     */
    public PayOrderPersistService getPayOrder() {
        return this.getService(PayOrderPersistService.class);
    }

    /**
     * get OperateLog
     */
    public OperateLogPersistService getOperateLog() {
        return this.getService(OperateLogPersistService.class);
    }

    /**
     * get UserAlgo
     */
    public UserAlgoPersistService getUserAlgo() {
        return this.getService(UserAlgoPersistService.class);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        Map<String, ServiceImpl> map = applicationContext.getBeansOfType(ServiceImpl.class);
        // Spring calls this after construction, so these entries join the constructor's.
        // Upper-casing lets a default bean name such as wxPaasUserPersistService match the
        // WXPAASUSERPERSISTSERVICE key that getService builds.
        map.forEach((key, value) -> persistentServices.put(key.toUpperCase(), value));
    }
}
