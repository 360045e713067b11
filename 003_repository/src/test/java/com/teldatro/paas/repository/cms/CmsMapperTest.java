package com.teldatro.paas.repository.cms;

import com.teldatro.paas.api.entity.dao.*;
import com.teldatro.paas.api.entity.model.PermissionModel;
import com.teldatro.paas.api.entity.model.RolePermissionRelationModel;
import com.teldatro.paas.repository.cms.mapper.*;
import com.teldatro.paas.repository.pay.mapper.PayOrderMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest
@Transactional
class CmsMapperTest {

    @Autowired private PaasCmsEquipMapper equipMapper;
    @Autowired private PaasCmsPayOrderMapper cmsPayOrderMapper;
    @Autowired private PayOrderMapper payOrderMapper;
    @Autowired private PaasCmsPermissionMapper permissionMapper;
    @Autowired private PaasCmsRoleMapper roleMapper;
    @Autowired private PaasCmsRolePermissionRelationMapper rolePermissionMapper;
    @Autowired private PaasCmsUserMapper userMapper;
    @Autowired private PaasCmsUserRoleRelationMapper userRoleMapper;

    private static PaasCmsEquipDao equip(Integer id, String type, Integer site) {
        PaasCmsEquipDao equip = new PaasCmsEquipDao();
        equip.setId(id);
        equip.setEquipType(type);
        equip.setEquipSite(site);
        return equip;
    }

    @Test
    void equipsAreImportedListedAndCleared() {
        equipMapper.upsertBatchEquipType(Arrays.asList(equip(null, "T-92", 2), equip(null, "T-95", 1)));
        PaasCmsEquipDao first = equipMapper.getAllEquipInfos().stream()
                .filter(e -> "T-92".equals(e.getEquipType())).findFirst().orElseThrow();
        equipMapper.upsertBatchEquipType(Arrays.asList(equip(first.getId(), "T-98", 3)));

        assertThat(equipMapper.getEquipTypeList()).contains("T-95", "T-98").doesNotContain("T-92");
        assertThat(equipMapper.getEquipList()).extracting(PaasCmsEquipDao::getEquipSite).contains(1, 3);
        equipMapper.deleteEquipInfo();
        assertThat(equipMapper.getAllEquipInfos()).isEmpty();
    }

    private PayOrder payOrder(String tradeNo, String state, Boolean reported, Date createTime) {
        PayOrder order = new PayOrder();
        order.setAppid("test-app");
        order.setMchid("test-mch");
        order.setOuterTradeNo(tradeNo);
        order.setTransactionId("tx-" + tradeNo);
        order.setTradeState(state);
        order.setTradeType("JSAPI");
        order.setAmountTotal(1200);
        order.setAmountPayTotal(1100);
        order.setThirdPartyCallbackSuccess(reported);
        order.setCreateTime(createTime);
        payOrderMapper.insert(order);
        return order;
    }

    @Test
    void payOrdersAreFilteredPagedAndShown() {
        PayOrder paid = payOrder("o1", "SUCCESS", true, new Date(System.currentTimeMillis() - 60_000));
        payOrder("o2", "SUCCESS", false, new Date());
        payOrder("o3", "NOTPAY", false, new Date());

        assertThat(cmsPayOrderMapper.selectPayOrder("test-app", "test-mch", "SUCCESS", null, null, null, null, null, null, null, 1, 10))
                .extracting(PayOrder::getOuterTradeNo).containsExactly("o2", "o1");
        assertThat(cmsPayOrderMapper.selectPayOrder("test-app", "test-mch", null, null, null, "true", null, null, null, null, null, null))
                .extracting(PayOrder::getOuterTradeNo).containsExactly("o1");
        assertThat(cmsPayOrderMapper.selectPayOrder("test-app", "test-mch", null, null, null, null, null, null, null, null, 2, 2)).hasSize(1);

        SetPayOrder query = new SetPayOrder();
        query.setAppid("test-app");
        query.setMchid("test-mch");
        query.setTradeState("SUCCESS");
        assertThat(cmsPayOrderMapper.selectAllPayOrder(query)).hasSize(2);
        query.setPageNumber(2);
        query.setPageSize(1);
        List<CmsPayOrderDao> page = cmsPayOrderMapper.selectPayOrdersData(query);
        assertThat(page).hasSize(1);
        assertThat(page.get(0).getId()).isEqualTo(paid.getId());
        assertThat(page.get(0).getAmountTotal()).isEqualTo(1200.0);
        assertThat(page.get(0).getThirdPartyCallbackSuccess()).isTrue();
        assertThat(page.get(0).getCreateTime()).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");

        CmsDetailPayDao detail = cmsPayOrderMapper.payOrderDetail(paid.getId());
        assertThat(detail.getOuterTradeNo()).isEqualTo("o1");
        assertThat(detail.getAmountPayTotal()).isEqualTo(1100.0);
        assertThat(detail.getThirdPartyCallbackSuccess()).isEqualTo("true");
    }

    private PaasCmsPermission permission(String name, Integer parentId) {
        PaasCmsPermission permission = new PaasCmsPermission();
        permission.setPermissionName(name);
        permission.setPermissionOperateUri("/" + name);
        permission.setParentPermissionId(parentId);
        permission.setHasDeleted(false);
        permissionMapper.insert(permission);
        return permission;
    }

    @Test
    void permissionChildrenAreDeletedLogically() {
        PaasCmsPermission root = permission("perm-root", 0);
        PaasCmsPermission child = permission("perm-child", root.getId());

        assertThat(permissionMapper.selectAll()).extracting(PermissionModel::getId).contains(root.getId(), child.getId());
        permissionMapper.deleteByParentId(root.getId());
        assertThat(permissionMapper.selectAll()).extracting(PermissionModel::getId).contains(root.getId()).doesNotContain(child.getId());
        assertThat(permissionMapper.selectAllContainsDeleted()).filteredOn(p -> p.getId().equals(child.getId()))
                .singleElement().satisfies(p -> assertThat(p.getHasDeleted()).isTrue());
    }

    @Test
    void rolesTheirPermissionsAndUsers() {
        PaasCmsRole role = new PaasCmsRole();
        role.setRoleName("auditor");
        role.setDescription("reads orders");
        roleMapper.insert(role);
        PaasCmsPermission read = permission("perm-read", 0);
        PaasCmsPermission gone = permission("perm-gone", 0);
        gone.setHasDeleted(true);
        permissionMapper.updateById(gone);
        rolePermissionMapper.insertBatch(Arrays.asList(relation(role.getId(), read.getId()), relation(role.getId(), gone.getId())));

        PaasCmsUser user = new PaasCmsUser();
        user.setId(960900); // the table has no other column to insert
        userMapper.insert(user);
        PaasCmsUserRoleRelation userRole = new PaasCmsUserRoleRelation();
        userRole.setUserId(user.getId());
        userRole.setRoleId(role.getId());
        userRoleMapper.insert(userRole);

        assertThat(roleMapper.selectRoleById(role.getId()).getRoleName()).isEqualTo("auditor");
        assertThat(roleMapper.selectAll().stream().map(r -> r.getId()).collect(Collectors.toList())).contains(role.getId());
        assertThat(rolePermissionMapper.selectPermissionByRoleId(role.getId())).extracting(PermissionModel::getPermissionName)
                .containsExactly("perm-read");
        assertThat(userMapper.selectAllRoleUser(role.getId())).extracting(PaasCmsUser::getId).containsExactly(user.getId());
        assertThat(userRoleMapper.getUserRoleId(user.getId())).isEqualTo(role.getId());
    }

    private static RolePermissionRelationModel relation(Integer roleId, Integer permissionId) {
        RolePermissionRelationModel relation = new RolePermissionRelationModel();
        relation.setRoleId(roleId);
        relation.setPermissionId(permissionId);
        return relation;
    }
}
