package com.teldatro.paas.repository.mp;

import com.teldatro.paas.api.entity.PushNumEntity;
import com.teldatro.paas.api.entity.dao.MsgOrderRight;
import com.teldatro.paas.api.entity.dao.WxPaasCodeDetailDao;
import com.teldatro.paas.api.entity.dao.WxPassSliderShow;
import com.teldatro.paas.repository.mp.mapper.MsgOrderRightMapper;
import com.teldatro.paas.repository.mp.mapper.WxPaasCodeDetailMapper;
import com.teldatro.paas.repository.mp.mapper.WxPaasSlideShowMapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.groups.Tuple.tuple;

@SpringBootTest
@Transactional
class MpMapperTest {

    @Autowired private MsgOrderRightMapper msgOrderRightMapper;
    @Autowired private WxPaasCodeDetailMapper codeDetailMapper;
    @Autowired private WxPaasSlideShowMapper slideShowMapper;

    private void right(int userId, LocalDateTime expire) {
        MsgOrderRight right = new MsgOrderRight();
        right.setUserId(userId);
        right.setExpire(Date.from(expire.atZone(ZoneId.systemDefault()).toInstant()));
        msgOrderRightMapper.insert(right);
    }

    @Test
    void pushNumbersCountRightsStillValid() {
        LocalDateTime now = LocalDateTime.now();
        right(910001, now.plusDays(3));
        right(910001, now.plusDays(5));
        right(910001, now.minusDays(1));
        right(910002, now.plusDays(1));

        assertThat(msgOrderRightMapper.getNums(Arrays.asList(910001, 910002, 910003), now))
                .extracting(PushNumEntity::getUserId, PushNumEntity::getNum)
                .containsExactlyInAnyOrder(tuple(910001, 2), tuple(910002, 1));
    }

    @Test
    void codeDetailsAreInsertedAndFoundByKey() {
        WxPaasCodeDetailDao a = new WxPaasCodeDetailDao();
        a.setDetailKey("sync-key-1");
        WxPaasCodeDetailDao b = new WxPaasCodeDetailDao();
        b.setDetailKey("sync-key-2");
        assertThat(codeDetailMapper.insertBatch(Arrays.asList(a, b, a))).isEqualTo(3);
        assertThat(codeDetailMapper.selectByKey("sync-key-1")).hasSize(2)
                .allSatisfy(d -> assertThat(d.getId()).isNotNull());
    }

    private WxPassSliderShow slide(String position, int orderBy) {
        WxPassSliderShow slide = new WxPassSliderShow();
        slide.setBannerPosition(position);
        slide.setPicUrl("http://pic/" + position + orderBy);
        slide.setOrderBy(orderBy);
        slide.setStatus(1);
        slideShowMapper.saveSlideShow(slide);
        return slide;
    }

    @Test
    void slideShowsAreSavedUpdatedPagedAndDeleted() {
        slideShowMapper.selectAllSlideShow().forEach(s -> slideShowMapper.delateSliderShow(s.getId()));
        WxPassSliderShow second = slide("test-home", 2);
        WxPassSliderShow first = slide("test-home", 1);
        WxPassSliderShow other = slide("test-mall", 1);

        WxPassSliderShow change = new WxPassSliderShow();
        change.setId(first.getId());
        change.setJumpPage("/pages/algo");
        slideShowMapper.updataSliderShow(change);

        assertThat(slideShowMapper.selectAllSlideShowByPosition("test-home")).extracting(WxPassSliderShow::getId)
                .containsExactly(first.getId(), second.getId());
        assertThat(slideShowMapper.selectAllSlideShowByPosition("test-home").get(0))
                .satisfies(s -> assertThat(s.getJumpPage()).isEqualTo("/pages/algo"))
                .satisfies(s -> assertThat(s.getPicUrl()).isEqualTo("http://pic/test-home1"));
        assertThat(slideShowMapper.selectMapsPage(2, 2)).extracting(WxPassSliderShow::getId).containsExactly(other.getId());
        slideShowMapper.delateSliderShow(other.getId());
        assertThat(slideShowMapper.selectAllSlideShow()).hasSize(2);
    }
}
